/*
 * Base for the app's Robolectric tests. Before each test it puts GlobalVariables' static ad models
 * back to all-"0" counters and empty about-us fields, empties the lists of shown units kept on
 * both ad libraries' InterstitialAd classes, and starts a BackendServer that stopBackend stops
 * after the test. The helpers read the "ADMIN PREFERENCES" store that the app writes, start
 * activities in the resumed and visible state, and pump the main looper until a condition holds.
 * home and listed both build on idleUntil to wait for server answers.
 */
package com.milarix.earnguru;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.milarix.earnguru.model.AboutUsList;
import com.milarix.earnguru.model.AdClickModel;
import com.milarix.earnguru.model.GlobalVariables;
import com.milarix.earnguru.model.InterstitialAdModelCount;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs for each test, and the shared ad state starts
 * as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Protected so subclasses can change admin values, set an endpoint in broken and read user
     * records, and so a test can replace it after stopping it.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // These fields are static and live for the whole JVM, so without this reset one test's ad
        // counts and ids would carry into the next.
        GlobalVariables.adClickModel = new AdClickModel("0", "0");
        GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "0", "0");
        GlobalVariables.aboutUsList = new AboutUsList("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // Tests compare these shown lists exactly, so they must start empty for every test.
        com.google.android.gms.ads.InterstitialAd.shown.clear();
        com.facebook.ads.InterstitialAd.shown.clear();
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        // Runs after a failing test as well, so the server is always stopped before the next test
        // starts its own.
        backend.stop();
    }

    protected static SharedPreferences prefs() {
        // Uses the same file name and mode as the app, so values a test writes are the ones the
        // app reads, and the other way round.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ADMIN PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Runs the main looper, where Volley and the ad stand-ins answer, with its clock keeping pace,
     * until the condition holds.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        // A wall-clock limit of 40 seconds, so a condition that never holds ends in a failure and
        // does not hang the run.
        long end = System.currentTimeMillis() + 40000;
        // One idle first runs the work already queued, so a condition met by startup work returns
        // without any sleep.
        shadowOf(Looper.getMainLooper()).idle();
        do {
            if (condition.getAsBoolean()) return;
            try {
                // A real sleep lets answers on network threads arrive; the idleFor below then
                // moves the looper clock the same 20 ms, so a delayed post of 1000 ms runs after
                // about 50 rounds, close to real time.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
        // Thrown as an AssertionError, so a timeout fails the test like any failed assertion.
        throw new AssertionError("timed out waiting");
    }

    protected static void idleUntilToast(String text) {
        // Only the latest toast counts, so if the wanted text was followed by another toast, the
        // wait times out.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // The controller is dropped and only the activity is returned, so tests drive later
        // lifecycle steps through the activity's own methods.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup().visible();
        return controller.get();
    }

    /** Opens the home screen for a registered user and waits until it has stored the server's data. */
    protected static SuperActivity home(String mobile) {
        // commit() writes at once, so the mobile number is stored before the activity reads it
        // while it is being set up.
        prefs().edit().putString("userMobile", mobile).commit();
        SuperActivity activity = start(SuperActivity.class);
        // The home screen stores both keys from server answers, so they show that the server data
        // has arrived.
        idleUntil(() -> prefs().contains("appName") && prefs().contains("coin"));
        return activity;
    }

    /** Waits until the list shows count rows, and lays them out. */
    protected static void listed(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // The adapter may be missing or still empty while the request is pending, so both are
        // checked before the count.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Without a measure and layout pass the RecyclerView binds no rows, so row views could not
        // be found; measure(0, 0) passes unspecified specs, and the fixed 1000 by 2000 box gives
        // the rows room.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    protected static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
