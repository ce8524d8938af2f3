/*
 * Robolectric tests of WalletActivity that log a user in with home() and check the balance, the
 * transaction list, the withdrawal form and the redeem history against the backend's in-memory
 * records. earn() posts coins straight to edit_coins.php over HTTPS, so the transactions exist
 * before the wallet opens. withdraw() fills the form and clicks once, leaving the resulting toast
 * for the caller to check. The backend's broken field makes one endpoint answer 500, which
 * exercises the failure path.
 */
package com.milarix.earnguru;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.milarix.earnguru.utils.WalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The wallet: balance, transactions, withdrawals and the redeem history, on the backend stand-in. */
public class WalletTest extends AppTest {

    private static void withdraw(WalletActivity wallet, String number, String amount) {
        ((EditText) wallet.findViewById(R.id.phoneET)).setText(number);
        ((EditText) wallet.findViewById(R.id.amountET)).setText(amount);
        // Does not idle the looper, so callers read validation toasts at once and wait with
        // idleUntilToast only for replies from the server.
        wallet.findViewById(R.id.withdrawBtn).performClick();
    }

    /** Posts coins as the quiz and the wheel do when the user collects them. */
    private static void earn(String coins, String type) throws Exception {
        // The body is form-encoded with mobile fixed to 9000000001; the trailing & leaves an empty
        // pair, which the backend's parser skips because it has no '='.
        HttpURLConnection post = (HttpURLConnection) new URL("https://server.example/projects/earnguru/edit_coins.php").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("name=Asha&coins=" + coins + "&type=" + type + "&mobile=9000000001&").getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the reply; a rejected update still
        // answers 200 with success 0, so this checks only that the request got through.
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void openShowsTheBalanceAndTheEarnedCoins() throws Exception {
        // With the 520 below, the two postings of 15 and 5 sit on top of 500, and the list shows
        // two rows, with the first posting, numbered TXN1, in the first row.
        earn("15", "MathQuiz");
        earn("5", "Spin");
        home("9000000001");
        WalletActivity wallet = start(WalletActivity.class);
        assertEquals("520", text(wallet, R.id.wallet_total));
        assertEquals("100Coins=Rs10", text(wallet, R.id.maxredm));
        listed(wallet, R.id.wallet_adapter, 2);
        assertEquals("15 Coins", text(wallet, R.id.walletAmount));
        assertEquals("MathQuiz", text(wallet, R.id.walletStatus));
        assertEquals("Txn: TXN1", text(wallet, R.id.walletTxn));
    }

    @Test
    public void withdrawTabChecksTheRequestAndRecordsIt() throws Exception {
        home("9000000002");
        WalletActivity ravi = start(WalletActivity.class);
        ravi.findViewById(R.id.withdrawlTab).performClick();
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.tab2).getVisibility());
        // Opening the withdraw tab shows one AdMob interstitial.
        idleUntil(() -> com.google.android.gms.ads.InterstitialAd.shown.size() == 1);
        assertEquals("Paytm Number", ((EditText) ravi.findViewById(R.id.phoneET)).getHint().toString());
        // The number field starts out filled with the logged-in mobile.
        assertEquals("9000000002", text(ravi, R.id.phoneET));
        withdraw(ravi, "", "100");
        assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());
        // This user's wallet is below 100 coins, so the request is refused before it reaches the
        // amount rule.
        withdraw(ravi, "9000000002", "100");
        assertEquals("You Need atleast 100 Coins To Ask for Widthrawal", ShadowToast.getTextOfLatestToast());

        // Clearing preferences drops the first user's login before the second user logs in.
        prefs().edit().clear().commit();
        home("9000000001");
        WalletActivity asha = start(WalletActivity.class);
        ((Spinner) asha.findViewById(R.id.spinner_widthrawal)).setSelection(1);
        // Spinner selection is reported through a posted callback, so the looper must run before
        // the hint and the input type switch to UPI.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Your UPI Adress", ((EditText) asha.findViewById(R.id.phoneET)).getHint().toString());
        // Only the class bits are compared, since variation flags may also be set on the input
        // type.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) asha.findViewById(R.id.phoneET)).getInputType() & InputType.TYPE_MASK_CLASS);
        withdraw(asha, "asha@upi", "50");
        assertEquals("Please Enter Only 100 Coins To Redeem", ShadowToast.getTextOfLatestToast());
        // 99999999999 is beyond int's range of 2147483647, yet it gets the same message as 50, so
        // amounts both too small and too big to parse are refused.
        withdraw(asha, "asha@upi", "99999999999");
        assertEquals("Please Enter Only 100 Coins To Redeem", ShadowToast.getTextOfLatestToast());
        // The backend answers 500 to insert_widthrawal.php before touching its records, so the
        // failed try neither moves coins nor adds a withdrawal, and the progress bar must be
        // hidden again afterwards.
        backend.broken = "insert_widthrawal.php";
        withdraw(asha, "asha@upi", "100");
        idleUntilToast("Failed To Redeem ||| Try Again");
        assertEquals(View.GONE, asha.findViewById(R.id.progressBar1).getVisibility());
        backend.broken = "";
        withdraw(asha, "asha@upi", "100");
        idleUntilToast("Coins Redeemed Successfully");
        // 500 less the 100 withdrawn, both on screen and on the server.
        assertEquals("400", text(asha, R.id.wallet_total));
        assertEquals("400", backend.user("9000000001").getString("wallet"));

        asha.findViewById(R.id.redeemTab).performClick();
        assertEquals(View.VISIBLE, asha.findViewById(R.id.tab3).getVisibility());
        listed(asha, R.id.wallet_redeem, 1);
        assertEquals("UPI", text(asha, R.id.redeemMethod));
        assertEquals("100 Coins", text(asha, R.id.redeemAmount));
        assertEquals("asha@upi", text(asha, R.id.redeemNumber));
        assertEquals("Pending", text(asha, R.id.redeemStatus));
        // WD1 because the 500 answer added no record, so the successful withdrawal is the first
        // one.
        assertEquals("Txn: WD1", text(asha, R.id.redeemTxn));
    }
}
