/*
 * Drives the home screen, which home() opens once the server data is stored, through its cards,
 * drawer items, dialogs and the screens they open, checking each started intent. It also exercises
 * the Ads helper: rotate resets GlobalVariables and replays screen-opening interstitials to record
 * how the three interstitial counters change, and flags reads those counters. The tests use the
 * same recorded shown lists and prefs as the base class, and several depend on the backend's user
 * records for mobiles 9000000001 and 9000000002.
 */
package com.milarix.earnguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.milarix.earnguru.model.AboutUsList;
import com.milarix.earnguru.model.GlobalVariables;
import com.milarix.earnguru.model.InterstitialAdModelCount;
import com.milarix.earnguru.news.NewsActivity;
import com.milarix.earnguru.quiz.MainActivity;
import com.milarix.earnguru.spin.SpinActivity;
import com.milarix.earnguru.utils.WalletActivity;
import com.milarix.earnguru.utils.method;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The home screen's cards and drawer, and the screens they open, on the backend stand-in. */
public class HomeNavigationTest extends AppTest {

    private static String started(Activity activity) {
        // getNextStartedActivity takes the oldest intent from the queue, so each click must be
        // followed by exactly one call in the same order; an intent with no component would throw
        // here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardsOpenTheirScreens() {
        // Waiting for the stored server data first means the card handlers have their values
        // before they are clicked.
        SuperActivity home = home("9000000001");
        home.findViewById(R.id.newsCard).performClick();
        assertEquals(NewsActivity.class.getName(), started(home));
        home.findViewById(R.id.quizCard).performClick();
        assertEquals(MainActivity.class.getName(), started(home));
        home.findViewById(R.id.spinCard).performClick();
        assertEquals(SpinActivity.class.getName(), started(home));
        home.findViewById(R.id.taskCard).performClick();
        assertEquals(TaskActivity.class.getName(), started(home));
        // The animation view opens the same admin message screen as the settings drawer item
        // below.
        home.findViewById(R.id.animationView).performClick();
        assertEquals(Admin_msgActivity.class.getName(), started(home));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        SuperActivity home = home("9000000001");
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once, so selecting home has
        // something to close.
        drawer.openDrawer(Gravity.START, false);
        home.onNavigationItemSelected(menu.findItem(R.id.homeNav));
        // Selecting home closes the drawer with a slide, which only moves when computeScroll is
        // called, so the loop calls it each round until the drawer settles.
        idleUntil(() -> {
            drawer.computeScroll(); // what each drawn frame does while the drawer slides
            return !drawer.isDrawerOpen(Gravity.START);
        });

        // Parallel arrays: item i must open screen i, and the settings item opens the admin
        // message screen.
        int[] items = {R.id.profileNav, R.id.referNav, R.id.withdrawNav, R.id.aboutNav, R.id.contact_admin, R.id.nav_settings};
        Class<?>[] screens = {ProfileActivity.class, ReferActivity.class, WalletActivity.class, AboutActivity.class,
                ContactActivity.class, Admin_msgActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.onNavigationItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(), started(home));
        }
        // The rate item starts a view intent whose data is the store page for the app's package,
        // not an activity of the app.
        home.onNavigationItemSelected(menu.findItem(R.id.rateNav));
        assertEquals("https://play.google.com/store/apps/details?id=com.milarix.earnguru",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyPolicyShowsThePolicyPage() throws Exception {
        SuperActivity home = home("9000000002");
        // The policy opens in a dialog with a WebView, not in a new activity, so it is found
        // through ShadowDialog.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_policy));
        Dialog policy = ShadowDialog.getLatestDialog();
        WebView webView = policy.findViewById(R.id.privacyWebView);
        assertEquals("https://app-backend.example/sattadiary.php", shadowOf(webView).getLastLoadedUrl());
        // The page layout stays hidden until loading ends, then it shows while the progress view
        // pvcPro is hidden.
        assertEquals(View.GONE, policy.findViewById(R.id.pvlay).getVisibility());
        idleUntil(() -> policy.findViewById(R.id.pvlay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, policy.findViewById(R.id.pvcPro).getVisibility());
        // The loaded URL is fetched again with java.net to check the page served really holds the
        // policy text.
        try (InputStream page = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }
        policy.findViewById(R.id.weblaybtn).performClick();
        assertFalse(policy.isShowing());
    }

    @Test
    public void signOutForgetsTheUser() {
        SuperActivity home = home("9000000001");
        // A value placed in the second prefs file checks that sign-out clears "user pref" as well
        // as the admin preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("user pref", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.signOutNav));
        assertEquals(RegisterActivity.class.getName(), started(home));
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("user pref", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void exitAndBackAskFirst() {
        SuperActivity home = home("9000000001");
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_exit));
        Dialog exit = ShadowDialog.getLatestDialog();
        // In the exit dialog dialogButtonOK1 only dismisses it and leaves the activity running.
        exit.findViewById(R.id.dialogButtonOK1).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        // Back opens a second dialog, whose dialogButtonOK confirms and finishes the activity.
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutShowsTheStoredAppDetailsAndItsAd() {
        // The home screen is opened only so the server data is stored; the About screen shows
        // those stored values.
        home("9000000001");
        AboutActivity about = start(AboutActivity.class);
        assertEquals("Earn Guru", text(about, R.id.aboutusAppname));
        assertEquals("1.0", text(about, R.id.aboutusVersion));
        assertEquals("Earn Guru Team", text(about, R.id.aboutCompany));
        assertEquals("support@earnguru.example", text(about, R.id.aboutEmail));
        assertEquals("support@earnguru.example", text(about, R.id.appContactus));
        assertEquals("https://earnguru.example", text(about, R.id.app_website));
        assertEquals("Play the maths quiz and spin the wheel to earn coins.", text(about, R.id.aboutContent));
        // Opening About shows an AdMob interstitial whose unit id is the first one from the
        // server.
        idleUntil(() -> com.google.android.gms.ads.InterstitialAd.shown.contains("admob-interstitial-1"));
        // Back from About starts the home screen instead of only closing.
        about.onBackPressed();
        assertEquals(SuperActivity.class.getName(), started(about));
    }

    @Test
    public void adminMessagesListOrShowTheError() {
        // No home() call is needed, since this list comes straight from the server.
        Admin_msgActivity messages = start(Admin_msgActivity.class);
        listed(messages, R.id.adminmsg_adapter, 2);
        // With two rows laid out, findViewById on the activity returns the views of the first row.
        assertEquals("Welcome", text(messages, R.id.msgTitle));
        assertEquals("Play the maths quiz every 30 minutes.", text(messages, R.id.msgBody));
        assertEquals("2026-12-01", text(messages, R.id.msgDate));

        // With the message endpoint named in broken, the next screen ends in the error toast
        // instead of a list.
        backend.broken = "admin_msgapi.php";
        start(Admin_msgActivity.class);
        idleUntilToast("Error...!");
    }

    @Test
    public void profileShowsEachUsersRecord() {
        // Each row holds mobile, name, city and the coins text the profile should show.
        for (String[] user : new String[][]{{"9000000001", "Asha", "Pune", "500 Coins"}, {"9000000002", "Ravi", "Delhi", "40 Coins"}}) {
            home(user[0]);
            ProfileActivity profile = start(ProfileActivity.class);
            assertEquals(user[1], text(profile, R.id.profileName));
            assertEquals(user[0], text(profile, R.id.profileMobile));
            assertEquals(user[2], text(profile, R.id.profileCity));
            assertEquals(user[3], text(profile, R.id.profileCoins));
            // The referral code is the first three letters of the name in upper case plus the
            // mobile from index 6, so 9000000002 with a name starting Rav gives RAV0002.
            assertEquals("Referral Code: " + user[1].substring(0, 3).toUpperCase() + user[0].substring(6), text(profile, R.id.profileReferCode));
            assertEquals("Total Referrals: 2", text(profile, R.id.profileReferals));
            // Clearing prefs stops the next user's profile from showing values stored for the
            // previous one.
            prefs().edit().clear().commit();
        }
    }

    @Test
    public void referContactNewsAndTaskShowTheStoredData() {
        home("9000000002");
        ReferActivity refer = start(ReferActivity.class);
        assertEquals("RAV0002", text(refer, R.id.referCodeTv));
        assertEquals("Get 25 Coins For Each Referral", text(refer, R.id.referRateTv));
        refer.findViewById(R.id.shareBtn).performClick();
        // Sharing goes through a chooser, so the send intent itself is read from its EXTRA_INTENT.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("RAV0002"));

        ContactActivity contact = start(ContactActivity.class);
        assertEquals("support@earnguru.example", text(contact, R.id.contactEmail));
        contact.findViewById(R.id.emailBtn).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The email button starts a SENDTO intent with a mailto address built from the stored
        // contact email.
        assertEquals("mailto:support@earnguru.example", mail.getDataString());

        NewsActivity news = start(NewsActivity.class);
        // The news screen is checked only by the URL its WebView loaded.
        assertEquals("https://app-backend.example/news.php", shadowOf((WebView) news.findViewById(R.id.newsWebView)).getLastLoadedUrl());

        TaskActivity task = start(TaskActivity.class);
        assertEquals("Complete the task to get 20 Coins", text(task, R.id.taskCoinTv));
        assertEquals("Step 1 of the daily task", text(task, R.id.taskInstruction1));
        // Steps 1 and 9 check the first and last task instructions.
        assertEquals("Step 9 of the daily task", text(task, R.id.taskInstruction9));
    }

    /**
     * Joins the three slot counters into one string, so "101" means slots one and three hold "1"
     * and slot two holds "0".
     */
    private static String flags() {
        InterstitialAdModelCount count = GlobalVariables.interstitialAdModelCount;
        return count.getInterstitialAd1() + count.getInterstitialAd2() + count.getInterstitialAd3();
    }

    /**
     * Sets the ad type, resets the counters and shown lists, then starts About on the first round
     * and calls ScreenopeningInterstitialAd on the same activity in later rounds; after each round
     * it records flags() and waits for adClickModel's interstitial value to read "0" again.
     */
    private static void rotate(String type, String... expected) {
        // Positional arguments: Facebook ids sit in the first five places, the interstitial type
        // in the tenth, and AdMob interstitial ids in places fifteen to seventeen.
        GlobalVariables.aboutUsList = new AboutUsList("fb-b1", "fb-b2", "fb-i1", "fb-i2", "fb-i3", "", "", "", "", type,
                "", "", "", "", "am-i1", "am-i2", "am-i3", "", "", "");
        GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "0", "0");
        com.google.android.gms.ads.InterstitialAd.shown.clear();
        com.facebook.ads.InterstitialAd.shown.clear();
        Activity activity = null;
        String[] flags = new String[expected.length];
        for (int i = 0; i < expected.length; i++) {
            if (activity == null) {
                activity = start(AboutActivity.class);
            } else {
                new Ads().ScreenopeningInterstitialAd(activity);
            }
            flags[i] = flags();
            idleUntil(() -> GlobalVariables.adClickModel.getInterstitial().equals("0"));
        }
        assertEquals(Arrays.asList(expected), Arrays.asList(flags));
    }

    @Test
    public void screenOpeningInterstitialRotatesThroughItsSlots() {
        // The Facebook type cycles 101, 110, 011 and back to 101 with period three, and every show
        // uses the first unit, fb-i1.
        rotate("facebook", "101", "110", "011", "101");
        assertEquals(Arrays.asList("fb-i1", "fb-i1", "fb-i1", "fb-i1"), com.facebook.ads.InterstitialAd.shown);
        rotate("AddMob", "101", "110", "011");
        assertEquals(Arrays.asList("am-i1", "am-i1", "am-i1"), com.google.android.gms.ads.InterstitialAd.shown);
        // In "both" mode the counters go 101, 011, 101, and the three shows split into two AdMob
        // and one Facebook.
        rotate("both", "101", "011", "101");
        assertEquals(Arrays.asList("am-i1", "am-i1"), com.google.android.gms.ads.InterstitialAd.shown);
        assertEquals(Arrays.asList("fb-i1"), com.facebook.ads.InterstitialAd.shown);
    }

    @Test
    public void rewardAdAlternatesItsTwoUnitsAndTheBannerUsesTheAdminsUnit() {
        // Here the reward type sits in the eleventh place and the AdMob banner unit am-b1 in the
        // thirteenth.
        GlobalVariables.aboutUsList = new AboutUsList("", "", "", "", "", "", "fb-r1", "fb-r2", "", "", "facebook",
                "", "am-b1", "", "", "", "", "", "", "");
        Activity activity = start(ContactActivity.class);
        Ads ads = new Ads();
        String[] seen = new String[3];
        for (int i = 0; i < seen.length; i++) {
            ads.RewardAd(activity);
            seen[i] = flags();
        }
        // RewardAd flips between two states, 101 and 011, each time it is called.
        assertEquals(Arrays.asList("101", "011", "101"), Arrays.asList(seen));
        com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(activity);
        // The banner's unit id comes from the stored admin list, not from a fixed value.
        ads.showAdMobBanner(activity, banner);
        assertEquals("am-b1", banner.getAdUnitId());
    }

    @Test
    public void methodHelpersAnswerForTheirActivity() {
        method helper = new method(start(ContactActivity.class));
        // forceRTLIfSupported only has to run without throwing; Robolectric reports a network and
        // has no WhatsApp package installed.
        helper.forceRTLIfSupported();
        assertTrue(helper.isNetworkAvailable());
        assertFalse(helper.isAppInstalled_Whatsapp());
    }
}
