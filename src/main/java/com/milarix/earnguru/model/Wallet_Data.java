/*
 * Immutable record of one wallet transaction: amount, status, date and transaction number as
 * strings, set in that constructor order and read back unchanged by WalletAdapter through the
 * getters.
 */
package com.milarix.earnguru.model;

/**
 * One wallet transaction as wallet_api.php lists it.
 */
public class Wallet_Data {
    private final String amount;
    private final String status;
    private final String date;
    private final String txn;

    public Wallet_Data(String amount, String status, String date, String txn) {
        this.amount = amount;
        this.status = status;
        this.date = date;
        this.txn = txn;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTxn() {
        return txn;
    }
}
