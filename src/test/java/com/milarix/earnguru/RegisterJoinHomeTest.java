/*
 * Covers registration, the join-us gate and the home screen's first load. register fills the form,
 * waits for the activity to finish and returns the intent it started; the tests then check prefs
 * and the backend's user records. The join-us screen loads admin links and banner settings from
 * the server and only opens the home screen after all three links are clicked. The home screen
 * tests check stored admin and user data, the loading dialogs, the blocked-user dialog and the
 * update dialog.
 */
package com.milarix.earnguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.milarix.earnguru.model.GlobalVariables;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Registration, the join-us gate and the home screen's data, on the backend stand-in. */
public class RegisterJoinHomeTest extends AppTest {

    private Intent register(String name, String mobile, String email) {
        Activity activity = start(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.nameET)).setText(name);
        ((EditText) activity.findViewById(R.id.mobileET)).setText(mobile);
        ((EditText) activity.findViewById(R.id.emailET)).setText(email);
        activity.findViewById(R.id.registerBtn).performClick();
        // Registration finishes the activity only after the server answers, so this waits for
        // that.
        idleUntil(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void registersNewUsersAndKeepsKnownOnes() throws Exception {
        Intent next = register("Meena", "9111111111", "meena@mail.example");
        assertEquals(JoinusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9111111111", prefs().getString("userMobile", ""));
        assertEquals("Meena", prefs().getString("userName", ""));
        // A new user starts with the joining bonus of 50 coins and is allowed.
        assertEquals("50", backend.user("9111111111").getString("wallet"));
        assertEquals("true", backend.user("9111111111").getString("allow"));

        prefs().edit().clear().commit();
        // A known mobile keeps its wallet of 500 instead of being reset, while the prefs take the
        // email entered.
        register("Asha", "9000000001", "asha@mail.example");
        assertEquals("500", backend.user("9000000001").getString("wallet"));
        assertEquals("asha@mail.example", prefs().getString("userEmail", ""));
    }

    @Test
    public void emptyFieldSendsNothing() {
        Activity activity = start(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.nameET)).setText("Kiran");
        ((EditText) activity.findViewById(R.id.mobileET)).setText("9222222222");
        // With the email left empty, the check happens before any request, so no finish and no
        // user record follow.
        activity.findViewById(R.id.registerBtn).performClick();
        assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(backend.user("9222222222"));
    }

    @Test
    public void registeredUserGoesStraightToJoinUs() {
        // A stored mobile skips the form and goes straight to the join-us screen.
        prefs().edit().putString("userMobile", "9000000002").commit();
        Activity activity = start(RegisterActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(JoinusActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joinUsGateOpensHomeAfterAllThreeLinks() {
        JoinusActivity activity = start(JoinusActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closes once the admin data has arrived and been stored.
        idleUntil(() -> !loading.isShowing());
        assertEquals("https://t.me/earnguru", prefs().getString("telegramLink", ""));
        assertEquals("addmob", prefs().getString("bannerAdd", ""));
        assertTrue(((FrameLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // Before any link is clicked, continue is refused with a toast.
        activity.findViewById(R.id.signnbtn).performClick();
        assertEquals("Join Us on All The Above Platform To Continue", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.joinustgbtn).performClick();
        Intent telegram = shadowOf(activity).getNextStartedActivity();
        // The Telegram link is sent to the Telegram app's package, and clicking it sets its tick
        // mark.
        assertEquals("org.telegram.messenger", telegram.getPackage());
        assertEquals("https://t.me/earnguru", telegram.getDataString());
        assertEquals("✅", text(activity, R.id.tgjoin));
        activity.findViewById(R.id.joinusybtn).performClick();
        assertEquals("com.google.android.youtube", shadowOf(activity).getNextStartedActivity().getPackage());
        activity.findViewById(R.id.joinusfbtn).performClick();
        assertEquals("https://www.facebook.com/earnguru", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("✅", text(activity, R.id.fbjoin));

        // With all three links clicked, continue opens home and finishes the join-us screen.
        activity.findViewById(R.id.signnbtn).performClick();
        assertEquals(SuperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void joinUsBannersFollowTheAdminSetting() throws Exception {
        // With "both", AdMob goes into adView and Facebook into adlayout2; with "facebook",
        // Facebook goes into adView.
        backend.admin.put("banner_add", "both");
        JoinusActivity activity = start(JoinusActivity.class);
        idleUntil(() -> ((FrameLayout) activity.findViewById(R.id.adlayout2)).getChildCount() == 1);
        assertTrue(((FrameLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(((FrameLayout) activity.findViewById(R.id.adlayout2)).getChildAt(0) instanceof com.facebook.ads.AdView);

        backend.admin.put("banner_add", "facebook");
        JoinusActivity second = start(JoinusActivity.class);
        // The wait on adView2 marks the end of the loading for the second screen.
        idleUntil(() -> ((FrameLayout) second.findViewById(R.id.adView2)).getChildCount() == 1);
        assertTrue(((FrameLayout) second.findViewById(R.id.adView)).getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void joinUsBackAsksBeforeExit() {
        JoinusActivity activity = start(JoinusActivity.class);
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure You Want To Exit !", ((TextView) exit.findViewById(R.id.text)).getText().toString());
        // dialogButtonOK1 only dismisses; the second back press then confirms with dialogButtonOK.
        exit.findViewById(R.id.dialogButtonOK1).performClick();
        assertFalse(exit.isShowing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeStoresAdminDataAndTheUsersRecord() throws Exception {
        prefs().edit().putString("userMobile", "9000000001").commit();
        SuperActivity activity = start(SuperActivity.class);
        // Both keys show that the server data is stored; the name then shows once the user record
        // is displayed.
        idleUntil(() -> prefs().contains("coin") && prefs().contains("appName"));
        idleUntil(() -> text(activity, R.id.nameTv).equals("Asha"));
        assertEquals(50, prefs().getInt("joiningBonus", 0));
        assertEquals("addmob", prefs().getString("bannerAdd", ""));
        assertEquals("Earn Guru", prefs().getString("appName", ""));
        assertEquals(500, prefs().getInt("coin", 0));
        assertEquals("ASH0001", prefs().getString("referCode", ""));
        assertEquals("addmob", GlobalVariables.aboutUsList.getBanner_ad_type());
        assertEquals("admob-interstitial-2", GlobalVariables.aboutUsList.getAdmob_interstitial2());
        assertEquals("Earn coins every day: quiz, spin and tasks", text(activity, R.id.marqueText));
        assertEquals("asha@mail.example", text(activity, R.id.emailTv));
        // The password is never stored in prefs.
        assertFalse(prefs().contains("password"));
        // Every loading dialog shown has closed.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void loadingClosesWhenTheBackendIsDown() throws Exception {
        // Stopped before the screens start, so their loading dialogs must close on the failed
        // request too; a new server is started so stopBackend has one to stop.
        backend.stop();
        start(JoinusActivity.class);
        Dialog joinLoading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !joinLoading.isShowing());
        prefs().edit().putString("userMobile", "9000000001").commit();
        start(SuperActivity.class);
        Dialog homeLoading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !homeLoading.isShowing());
        backend = BackendServer.start();
    }

    @Test
    public void blockedUserIsSentToContact() {
        prefs().edit().putString("userMobile", "9000000009").commit();
        SuperActivity activity = start(SuperActivity.class);
        // The record for this mobile has allow "false", which stores that value and shows the
        // blocked dialog.
        idleUntil(() -> "false".equals(prefs().getString("allow", "")));
        Dialog blocked = ShadowDialog.getLatestDialog();
        assertEquals("You Are Blocked !", ((TextView) blocked.findViewById(R.id.cssub)).getText().toString());
        blocked.findViewById(R.id.dialogButtonOK).performClick();
        assertEquals(ContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newVersionOffersTheUpdate() throws Exception {
        // A new version of 1.1 is stored as a float above 1, which brings up the update dialog
        // whose OK opens the update_link from the server.
        backend.admin.put("new_version", "1.1");
        prefs().edit().putString("userMobile", "9000000002").commit();
        SuperActivity activity = start(SuperActivity.class);
        idleUntil(() -> prefs().getFloat("newVersion", 0) > 1);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Update Available", ((TextView) update.findViewById(R.id.text)).getText().toString());
        update.findViewById(R.id.dialogButtonOK).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(backend.admin.getString("update_link"), open.getDataString());
    }
}
