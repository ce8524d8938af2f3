/*
 * Immutable record of one withdrawal request. All six fields are strings, set once by the
 * constructor and read by RedeemAdapter. The amount stays as text, so no arithmetic is done on it
 * here.
 */
package com.milarix.earnguru.model;

/**
 * One withdrawal request as widthrawals_api.php lists it.
 */
public class Redeem_Data {
    private final String payment_method;
    private final String ammount;
    private final String paytm_no;
    private final String status;
    private final String date;
    private final String txn_no;

    /**
     * The order is method, amount, number, status, date, transaction number. All are Strings, so a
     * swapped pair compiles and shows in the wrong field.
     */
    public Redeem_Data(String payment_method, String ammount, String paytm_no, String status, String date, String txn_no) {
        this.payment_method = payment_method;
        this.ammount = ammount;
        this.paytm_no = paytm_no;
        this.status = status;
        this.date = date;
        this.txn_no = txn_no;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getAmmount() {
        return ammount;
    }

    public String getPaytm_no() {
        return paytm_no;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTxn_no() {
        return txn_no;
    }
}
