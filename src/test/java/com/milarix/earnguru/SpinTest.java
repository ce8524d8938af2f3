/*
 * Robolectric tests that open SpinActivity for a mobile number after home(), advance the main
 * looper five simulated seconds at a time, and then check the screen's spin count, coin count and
 * redeem button. They also check the dialogs the screen shows and the ad views it attaches. Before
 * a screen opens, a test edits the backend's admin JSON to pick the rewarded, interstitial and
 * banner ad network. After a redeem it reads back the wallet and spin_hour the backend stored. The
 * static shown lists on both InterstitialAd classes collect every interstitial shown, so a test
 * sees one entry for each screen it opened.
 */
package com.milarix.earnguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.milarix.earnguru.spin.SpinActivity;
import com.milarix.earnguru.spin.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/** The spin wheel: spins, coins, redeem and the rewarded-ad unlock, on the backend and ad stand-ins. */
public class SpinTest extends AppTest {

    /**
     * Runs every task due on the main looper within the next five seconds of Robolectric's clock,
     * so delayed work the screen posts, such as the wheel's turn or the redeem reply, has finished
     * before the asserts.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static SpinActivity spin(String mobile) {
        // Hands the screen zero coins, so any coins shown come from turns of the wheel in the
        // test.
        return spin(mobile, 0);
    }

    /** Opens the wheel from the home screen, which hands it the user's coins. */
    private static SpinActivity spin(String mobile, int coins) {
        home(mobile);
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window, which the click and dialog checks need.
        SpinActivity activity = Robolectric.buildActivity(SpinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpinActivity.class).putExtra("coins", coins)).setup().visible().get();
        // Lets whatever the screen posts on opening, such as its opening ads, finish before the
        // caller reads the counters.
        settle();
        return activity;
    }

    /**
     * With no spins left, the play button asks to unlock one; this helper expects the Unlock Spin
     * dialog from that click, confirms it and settles so the reward lands before the caller checks
     * the count.
     */
    private static void watchToUnlock(SpinActivity activity) {
        activity.findViewById(R.id.playBtn).performClick();
        // getLatestAlertDialog gives the last AlertDialog created, so this is the unlock dialog
        // only if nothing else opened one after the play click.
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unlock Spin", shadowOf(unlock).getTitle().toString());
        unlock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void rewardedSpinTurnsTheWheelAndAddsItsSegment() {
        SpinActivity activity = spin("9000000001");
        assertEquals("1", text(activity, R.id.spinsTv)); // addmob: the rewarded ad plays as the screen opens
        // Playing spends the spin at once, before the wheel stops.
        activity.findViewById(R.id.playBtn).performClick();
        assertEquals("0", text(activity, R.id.spinsTv));
        settle();
        // The first turn's segment is not fixed, so only its range, 0 to 7 coins, is checked, and
        // the redeem button must show only when some coins were won.
        int coins = Integer.parseInt(text(activity, R.id.coinsTv));
        assertTrue(coins >= 0 && coins <= 7);
        assertEquals(coins > 0 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.redeemBtn).getVisibility());

        // The later turns call the wheel directly, without the play button, so the spin count
        // plays no part and each target's segment is known; with 2 coins from the first turn,
        // index 12 gives 5 and index 9 leaves 5.
        WheelView wheel = activity.findViewById(R.id.wheelView);
        wheel.startWheelWithTargetIndex(12); // past the eighth segment: on round to segment 4, "3"
        settle();
        assertEquals("" + (coins + 3), text(activity, R.id.coinsTv));
        wheel.startWheelWithTargetIndex(9); // segment 1, "0"
        settle();
        assertEquals("" + (coins + 3), text(activity, R.id.coinsTv));
        // Redeem stays visible because the total is at least 3, even when the first turn gave
        // nothing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.redeemBtn).getVisibility());
    }

    @Test
    public void noSpinsAsksForARewardedAdOfTheAdminsType() throws Exception {
        // With Audience Network as the rewarded type, opening grants no spin, so the count starts
        // at 0, unlike the default setting in the first test.
        backend.admin.put("reward_add", "facebook");
        SpinActivity activity = spin("9000000002");
        assertEquals("0", text(activity, R.id.spinsTv));
        watchToUnlock(activity);
        assertEquals("1", text(activity, R.id.spinsTv));

        // With both, the unlock alternates between the two networks, so two unlocks are needed to
        // reach each of them.
        backend.admin.put("reward_add", "both");
        SpinActivity both = spin("9000000002");
        watchToUnlock(both); // first turn: AdMob
        assertEquals("1", text(both, R.id.spinsTv));
        // Spends the unlocked spin so that the next play click asks for another ad.
        both.findViewById(R.id.playBtn).performClick();
        settle();
        watchToUnlock(both); // second turn: Audience Network
        assertEquals("1", text(both, R.id.spinsTv));
    }

    @Test
    public void redeemAddsTheCoinsOrShowsTheFailure() throws Exception {
        // Ten coins come in through the extra, so redeem is possible whatever segment index 6
        // gives.
        SpinActivity activity = spin("9000000002", 10);
        activity.findViewById(R.id.playBtn).performClick();
        ((WheelView) activity.findViewById(R.id.wheelView)).startWheelWithTargetIndex(6);
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.redeemBtn).getVisibility());
        // Read after the turn so that the later wallet check covers both the extra's coins and the
        // segment's.
        String coins = text(activity, R.id.coinsTv);

        // Points the stored mobile at a number the backend has no user for, so its coin update
        // answers success 0 and the screen takes its failure path.
        prefs().edit().putString("userMobile", "unknown").commit();
        activity.findViewById(R.id.redeemBtn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The button hides while the request runs, then comes back on failure, and the loading
        // dialog is dismissed.
        assertEquals(View.GONE, activity.findViewById(R.id.redeemBtn).getVisibility());
        idleUntilToast("Failed");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.redeemBtn).getVisibility());
        assertFalse(loading.isShowing());

        prefs().edit().putString("userMobile", "9000000002").commit();
        activity.findViewById(R.id.redeemBtn).performClick();
        idleUntilToast("coins added Successfully");
        // Success clears the screen's coins; on the server the coins were added to the wallet, so
        // a wallet of 40 with 13 coins on screen reads 53.
        assertEquals("0", text(activity, R.id.coinsTv));
        assertEquals("" + (40 + Integer.parseInt(coins)), backend.user("9000000002").getString("wallet"));
        // spin_hour counts minutes since the epoch, so up to one minute may pass between the
        // server's stamp and this check.
        assertTrue(System.currentTimeMillis() / 60000 - backend.user("9000000002").getInt("spin_hour") <= 1);
    }

    @Test
    public void openingInterstitialAndBannersFollowTheAdminSettings() throws Exception {
        // Default admin settings: one AdMob interstitial on opening and AdMob banners in both
        // banner slots.
        SpinActivity admob = spin("9000000001");
        assertEquals(Arrays.asList("admob-interstitial-1"), com.google.android.gms.ads.InterstitialAd.shown);
        assertTrue(((FrameLayout) admob.findViewById(R.id.adView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(((FrameLayout) admob.findViewById(R.id.adView2)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // With Audience Network for interstitials and banners, the second banner goes into
        // adlayout2 rather than adView2.
        backend.admin.put("industrial_add", "facebook").put("banner_add", "facebook");
        SpinActivity facebook = spin("9000000001");
        assertEquals(Arrays.asList("fb-interstitial-1"), com.facebook.ads.InterstitialAd.shown);
        assertTrue(((FrameLayout) facebook.findViewById(R.id.adView)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(((FrameLayout) facebook.findViewById(R.id.adlayout2)).getChildAt(0) instanceof com.facebook.ads.AdView);

        // With both, the two openings show one interstitial from each network, which brings each
        // list, still holding its earlier entry, to two; the asserts don't fix which opening used
        // which network.
        backend.admin.put("industrial_add", "both");
        spin("9000000001");
        spin("9000000001");
        assertEquals(Arrays.asList("fb-interstitial-1", "fb-interstitial-1"), com.facebook.ads.InterstitialAd.shown);
        assertEquals(Arrays.asList("admob-interstitial-1", "admob-interstitial-1"), com.google.android.gms.ads.InterstitialAd.shown);
    }

    @Test
    public void withoutAnInterstitialTheScreenIsFree() throws Exception {
        // With no interstitial and no rewarded ad granted on opening, none of the dialogs created
        // while the screen opened may still be showing.
        backend.admin.put("industrial_add", "none").put("reward_add", "facebook");
        spin("9000000002");
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void dailyBonusAddsThreeSpins() throws Exception {
        // Audience Network as the rewarded type keeps the opening from adding a spin, so the 3
        // comes only from the daily bonus.
        backend.admin.put("reward_add", "facebook");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.HOUR, 23);
        // oldDay is stored in yyyy:MM:dd:HH:mm form, 23 hours ahead of now, and the test expects
        // this value to grant the bonus when the screen opens.
        prefs().edit().putString("oldDay", new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.ENGLISH).format(day.getTime())).commit();
        SpinActivity activity = spin("9000000002");
        assertEquals("3", text(activity, R.id.spinsTv));
    }
}
