/*
 * Shows the maths quiz entry screen and decides whether the quiz is open. It fetches the user's
 * record and quiz settings from a server with a Volley POST and caches them in the "ADMIN
 * PREFERENCES" shared preferences. It then compares cached server minute counters to either start
 * a countdown or unlock the quiz. The maths button reveals the instructions and requests an
 * interstitial and a banner, picked by the "industrialAdd" and "bannerAdd" settings; with "both",
 * a stored "CALLINGINDUSTRIALCOUNT" flag switches between Facebook and AdMob. Submitting the
 * instructions stores the current time under "old" and opens MathActivity, while back goes to
 * SuperActivity.
 */
package com.milarix.earnguru.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.DecimalFormat;
import android.icu.text.NumberFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.milarix.earnguru.MathActivity;
import com.milarix.earnguru.R;
import com.milarix.earnguru.SuperActivity;
import com.milarix.earnguru.job.PollReceiver;
import com.milarix.earnguru.model.AdClickModel;
import com.milarix.earnguru.model.GlobalVariables;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Minute-precision formatter created in init, so it exists only after init runs. The "old" and
     * "oldDay" strings are written and parsed with it, so a stored value in any other pattern
     * makes the date checks throw ParseException.
     */
    SimpleDateFormat sdf;
    private Button startBtn, ins_submit, mathBtn;
    /**
     * The last saved timestamps read by the two date checks; each falls back to the current time
     * when nothing usable is stored.
     */
    String oldHours, oldDay;
    /**
     * Bound in onCreate after the server request is queued. Volley delivers responses on the main
     * thread, so setTimerText only runs after onCreate has bound these views.
     */
    TextView quizchanceText, countdown;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    LinearLayout quizmain1, quizCountDown, quizinstr;

    /**
     * Not cancelable by the user, so only the request callbacks and the ad callbacks can close it
     * once it is shown.
     */
    private Dialog loadingDialog;
    AdView adView;
    /**
     * The interstitial fields are kept so their listener callbacks can show the same instance that
     * finished loading.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    com.facebook.ads.InterstitialAd interstitialAdfb;
    /**
     * Used as the context of the AdMob interstitial, which is created from inside click handling.
     */
    final Context context = this;
    private FrameLayout adlayout1;
    private LinearLayout adlayout2;
    /**
     * Only assigned when the quiz is still locked; onDestroy cancels it so ticks stop touching
     * this activity's views.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The preferences and loading dialog are created before anything else because the request
        // started by loadListenerDataSQL uses both in its callbacks.
        preferences = getSharedPreferences("ADMIN PREFERENCES", Context.MODE_PRIVATE);
        editor = preferences.edit();

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.lotiee_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This only queues the request; the preferences it fills are read later, in the callbacks
        // and on clicks.
        loadListenerDataSQL();
        // init must run before clickListener and the date checks, because it binds mathBtn and
        // ins_submit and creates sdf.
        init();
        clickListener();

        // Both checks share one try block, so a ParseException in dateVerifierMath skips
        // dateVerifier as well.
        try {
            dateVerifierMath();
            dateVerifier();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        quizmain1 = findViewById(R.id.quizmainl);
        quizCountDown = findViewById(R.id.quizCountDown);
        quizinstr = findViewById(R.id.quizinstr);
        TextView quizIns2 = findViewById(R.id.quizins2);
        TextView quizIns3 = findViewById(R.id.quizins3);
        TextView quizIns4 = findViewById(R.id.quizins4);
        TextView quizIns8 = findViewById(R.id.quizins8);
        TextView quizIns9 = findViewById(R.id.quizins9);
        countdown = findViewById(R.id.countdown);
        quizchanceText = findViewById(R.id.quizchanceText);

        // Looks up the same view init already bound, so the click listener set on it stays
        // attached.
        startBtn = findViewById(R.id.startBtn);
        adlayout1 = findViewById(R.id.adlayout1);
        adlayout2 = findViewById(R.id.adlayout2);


        startBtn.setClickable(true);

        quizIns2.setText("Entry Fee:-(Free)" + 0 + " Coins");
        // These texts use values cached by an earlier fetch, or 0 on a first run, because the
        // response handler does not refresh them.
        quizIns4.setText("2.For Each Correct Anwser You Will Get " + preferences.getInt("quizMath", 0) + " coins");

        quizIns9.setText("You Have " + preferences.getInt("coin", 0) + " Coins in Your Wallet");

        // The maximum reward is coins per correct answer times the maximum number of questions;
        // for example 5 coins × 10 questions shows "50 coins".
        quizIns8.setText(preferences.getInt("quizMath", 0) * preferences.getInt("mathsQuizQuestn", 0) + " coins");

    }

    private void init() {
        // The toolbar must be set as the action bar before the menu from onCreateOptionsMenu can
        // appear on it.
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.app_name));

        startBtn = findViewById(R.id.startBtn);
        mathBtn = findViewById(R.id.mathBtn);
        ins_submit = findViewById(R.id.ins_submit);
        // The pattern has no seconds field, so every formatted and re-parsed time is cut down to
        // whole minutes.
        sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.ENGLISH);
    }


    private void clickListener() {
        // The start button ignores the date check and only shows a toast and schedules
        // PollReceiver alarms on each tap.
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "Coming Soon..!", Toast.LENGTH_SHORT).show();
                PollReceiver.scheduleAlarms(MainActivity.this);
            }
        });
        mathBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quizHour of 0 is treated as never played, so the quiz unlocks at once.
                // Otherwise the quiz unlocks once the server minutes since quizHour reach
                // mathsQuizunlockMin, which defaults to 1.
                if (preferences.getInt("quizHour", 0) != 0) {
                    // callInterstitial runs before callBanner here. With both ad settings at "both",
                    // the interstitial flips CALLINGINDUSTRIALCOUNT first, so the banner reads the
                    // new value. For example, "01" gives a Facebook interstitial and an AdMob
                    // banner.
                    if (preferences.getInt("currentminute", 0) - preferences.getInt("quizHour", 0) >= preferences.getInt("mathsQuizunlockMin", 1)) {
                        // The main panel is hidden and the dialog shown first; an ad callback or a
                        // request callback dismisses the dialog later.
                        quizmain1.setVisibility(View.GONE);
                        loadingDialog.show();
                        callInterstitial();
                        callBanner();
                        quizinstr.setVisibility(View.VISIBLE);
                    } else if (preferences.getInt("currentminute", 0) - preferences.getInt("quizHour", 0) < preferences.getInt("mathsQuizunlockMin", 1)) {

                        Toast.makeText(MainActivity.this, "Wait For the Next Quiz Chance", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    quizchanceText.setText("Quiz Unlocked Start Now");
                    quizmain1.setVisibility(View.GONE);
                    loadingDialog.show();
                    callBanner();
                    callInterstitial();
                    quizinstr.setVisibility(View.VISIBLE);

                }

            }
        });
        ins_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the start time in the sdf pattern that dateVerifierMath reads back under
                // "old" on the next launch.
                editor.putString("old", sdf.format(new Date()));
                editor.apply();
                startActivity(new Intent(MainActivity.this, MathActivity.class));
                // Finishing here takes this screen off the back stack, so leaving MathActivity
                // does not come back to it.
                finish();

            }
        });
    }

    /**
     * Compares the saved "old" time with the current time and with the current time plus 40
     * minutes, all cut to minutes by sdf. Both outcomes keep mathBtn enabled and differ only in
     * opacity. The lock that actually applies is the server-minute check in the click handler.
     */
    private void dateVerifierMath() throws ParseException {
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(currentTime);
        calendar2.setTime(currentTime);
        calendar2.add(Calendar.MINUTE, 40);
        String currentHours = sdf.format(calendar1.getTime());
        String newHours = sdf.format(calendar2.getTime());
        // "0" is the default when nothing was saved. An empty or "0" value falls back to the
        // current time, so a first run compares now against now plus 40 minutes.
        String storedTime = preferences.getString("old", "0");

        if (!TextUtils.isEmpty(storedTime) && !storedTime.equals("0")) {
            oldHours = storedTime;
        } else {
            oldHours = sdf.format(calendar.getTime());
        }

        Date newDate = sdf.parse(newHours);
        Date oldDate = sdf.parse(oldHours);
        Date currentDate = sdf.parse(currentHours);
        if (oldDate.compareTo(newDate) > 0 && currentDate.after(oldDate)) {
            mathBtn.setEnabled(true);
            mathBtn.setAlpha(1);

        } else {
            mathBtn.setEnabled(true);
            mathBtn.setAlpha(0.5f);

        }

    }

    /**
     * Same shape as dateVerifierMath, but it reads "oldDay", which this class never writes. It
     * compares that time against now plus 22 hours and now plus one day. The failing branch only
     * lowers opacity and leaves the enabled state as it was.
     */
    private void dateVerifier() throws ParseException {
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(currentTime);
        calendar2.setTime(currentTime);
        calendar1.add(Calendar.DATE, 1);
        // Calendar.add with HOUR moves the time forward by 22 real hours, carrying into the date
        // when needed.
        calendar2.add(Calendar.HOUR, 22);
        String tomorrowHours = sdf.format(calendar1.getTime());
        String newHours = sdf.format(calendar2.getTime());
        String storedTime = preferences.getString("oldDay", "0");

        if (!TextUtils.isEmpty(storedTime) && !storedTime.equals("0")) {
            oldDay = storedTime;
        } else {
            oldDay = sdf.format(calendar.getTime());
        }

        Date oldDate = sdf.parse(oldDay);
        Date tomorrowDate = sdf.parse(tomorrowHours);
        Date newDate = sdf.parse(newHours);
        if (oldDate.compareTo(newDate) > 0 && tomorrowDate.after(oldDate)) {
            startBtn.setEnabled(true);
            startBtn.setAlpha(1);

        } else {
            startBtn.setAlpha(0.6f);

        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the unlock countdown so onTick and onFinish do not run against views of a
        // destroyed activity.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the store page through the market scheme first. If no app handles that scheme,
        // ActivityNotFoundException falls back to the web URL of the same package.
        if (item.getItemId() == R.id.rate) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in a separate task.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                Log.e("Rate_Exception", e.getMessage() + "");
            }
        }
        // Returns the superclass result for every item, the rate item included.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the cached mobile number and, when "success" is "1", copies the first record's fields
     * into preferences. Numbers are read with Integer.parseInt. The catch only covers
     * JSONException, so a non-numeric field throws NumberFormatException out of the callback
     * before the dialog is dismissed.
     */
    private void loadListenerDataSQL() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/projects/earnguru/broadcastlistner.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // The "read" array is fetched before the success check. A reply without it
                    // throws JSONException even when success is not "1", which skips both the
                    // dismiss and setTimerText.
                    JSONArray jsonArray = jsonObject1.getJSONArray("read");

                    if (jsonObject1.getString("success").equals("1")) {

                        // Only the first record of the response is used
                        JSONObject object = jsonArray.getJSONObject(0);

                        object.getString("unique_id");
                        String userMobile = object.getString("mobile");
                        String userName = object.getString("name");
                        String userEmail = object.getString("email");
                        String userWallet = object.getString("wallet");
                        String userDailySpin = object.getString("spin");
                        String userDailyWatch = object.getString("watch");
                        String userDailyScratch = object.getString("scratch");
                        String userDailyquiz = object.getString("quiz");

                        String spinHour = object.getString("spin_hour");
                        String watchHour = object.getString("watch_hour");
                        String scratchHour = object.getString("scratch_hour");
                        String quizHour = object.getString("quiz_hour");
                        String dailytaskCoin = object.getString("dailytask_coin");
                        String hourlyquizcoin = object.getString("hourly_quiz_coin");
                        String mathquizcoin = object.getString("maths_quiz_coin");
                        String mathsquizquestn = object.getString("maxm_maths_questn");
                        String hourlyspinlimit = object.getString("hourly_spin_limit");
                        String mathquizplaylimit = object.getString("hourly_mathsquiz_limit");
                        String mathquizlockmin = object.getString("mathsQuiz_unlockMin");
                        String currentTimeMinute = object.getString("current_minute");

                        editor.putString("userMobile", userMobile);
                        editor.putString("userName", userName);
                        editor.putString("userEmail", userEmail);
                        // The wallet string is stored as an int under "coin", the value shown in
                        // the wallet text on the next launch.
                        int coin = Integer.parseInt(userWallet);
                        editor.putInt("coin", coin);
                        editor.putString("dailySpin", userDailySpin);
                        editor.putString("dailyWatch", userDailyWatch);
                        editor.putString("dailyScratch", userDailyScratch);
                        editor.putString("dailyQuiz", userDailyquiz);
                        editor.putInt("spinHour", Integer.parseInt(spinHour));
                        editor.putInt("watchHour", Integer.parseInt(watchHour));
                        editor.putInt("scratchHour", Integer.parseInt(scratchHour));
                        editor.putInt("quizHour", Integer.parseInt(quizHour));
                        editor.putInt("quizCoins", Integer.parseInt(hourlyquizcoin));
                        editor.putInt("quizMath", Integer.parseInt(mathquizcoin));
                        editor.putInt("mathsQuizQuestn", Integer.parseInt(mathsquizquestn));
                        editor.putInt("hourlySpinLimit", Integer.parseInt(hourlyspinlimit));
                        editor.putInt("mathsQuizPlaylimit", Integer.parseInt(mathquizplaylimit));
                        editor.putInt("mathsQuizunlockMin", Integer.parseInt(mathquizlockmin));
                        editor.putString("taskCoin", dailytaskCoin);
                        // "currentminute" and "quizHour" both come from the server, so the lock
                        // arithmetic depends on them and not on the device clock.
                        editor.putInt("currentminute", Integer.parseInt(currentTimeMinute));
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so setTimerText below already sees the new values.
                        editor.apply();
                        Log.e("STATUS", "LISTNER_UPDATED");
                    }
                    // Runs even when success is not "1", in which case the timer uses values
                    // cached by an earlier fetch.
                    loadingDialog.dismiss();
                    setTimerText();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only dismisses the dialog. No timer is set, so the countdown and
                // chance text keep their layout values.
                Log.e("Error", "" + error.getMessage());
                loadingDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", preferences.getString("userMobile", ""));
                return params;
            }
        };

        // Each call builds a new request queue for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
        requestQueue.add(stringRequest);

    }


    /**
     * Remaining lock time is mathsQuizunlockMin minus the minutes since quizHour. For example, an
     * unlock time of 30 with currentminute 1000 and quizHour 990 gives 20 minutes, so 1,200,000 ms
     * and a first display of about 00:20:00. If the lock has already passed, the quiz is shown as
     * unlocked straight away.
     */
    private void setTimerText() {

        if (preferences.getInt("currentminute", 0) - preferences.getInt("quizHour", 0) < preferences.getInt("mathsQuizunlockMin", 1)) {
            // The product with 60000 is worked out in int before it is widened to long.
            long start = (preferences.getInt("mathsQuizunlockMin", 1) - (preferences.getInt("currentminute", 0) - preferences.getInt("quizHour", 0))) * 60000;
            countDownTimer = new CountDownTimer(start, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    quizCountDown.setVisibility(View.VISIBLE);
                    // DecimalFormat("00") pads each part to two digits, so 7 shows as "07".
                    NumberFormat f = new DecimalFormat("00");
                    // Hours wrap modulo 24, so a wait of 25 hours would show as 01.
                    long hour = (millisUntilFinished / 3600000) % 24;
                    long min = (millisUntilFinished / 60000) % 60;
                    long sec = (millisUntilFinished / 1000) % 60;
                    countdown.setText(f.format(hour) + ":" + f.format(min) + ":" + f.format(sec));
                }

                @Override
                public void onFinish() {

                    // When the countdown ends, the instructions are shown directly, without the
                    // ads or the loading dialog used by the maths button path.
                    countdown.setText("00:00:00");
                    quizchanceText.setText("Quiz Unlocked Start Now");
                    quizmain1.setVisibility(View.GONE);
                    quizinstr.setVisibility(View.VISIBLE);

                }
            }.start();
        } else {
            // The lock has already expired, so no timer is created and countDownTimer stays null.
            countdown.setText("00:00:00");
            quizchanceText.setText("Quiz Unlocked Start Now");
        }
    }


    /**
     * Picks the banner network from "bannerAdd", ignoring letter case. Any value other than
     * "addmob", "facebook" or "both", including a missing key, shows no banner. Each call adds a
     * new ad view into adlayout1.
     */
    public void callBanner() {

        if (preferences.getString("bannerAdd", "").toLowerCase().equals("addmob")) {
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            mAdView.setAdUnitId(preferences.getString("addMobBanner", ""));

            FrameLayout  adlayout = findViewById(R.id.adlayout1);
            adlayout.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The container is made visible only when the AdMob banner loads; a failed load
            // changes nothing.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adlayout1 = findViewById(R.id.adlayout1);
                    adlayout1.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
            return;
        }

        if (preferences.getString("bannerAdd", "").toLowerCase().equals("facebook")) {
            showFbBanner(this, findViewById(R.id.adlayout1));
            return;
        }


        if (preferences.getString("bannerAdd", "").toLowerCase().equals("both")) {
            // Under "both", the AdMob banner is used only when the flag is "10". Any other value,
            // including "" and "01", gives a Facebook banner.
            if (preferences.getString("CALLINGINDUSTRIALCOUNT", "").equals("10")) {

                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                mAdView.setAdUnitId(preferences.getString("addMobBanner", ""));

                FrameLayout adlayout = findViewById(R.id.adlayout1);
                adlayout.addView(mAdView);

                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adlayout1 = findViewById(R.id.adlayout1);
                        adlayout1.setVisibility(View.VISIBLE);
                        // Only this AdMob banner branch also dismisses the loading dialog when its
                        // ad loads.
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }
                });
                return;
            } else {
                showFbBanner(this, findViewById(R.id.adlayout1));
                return;
            }
        }
    }

    /**
     * Seeds the alternation flag with "01" when it is empty. Under "both", it flips the flag
     * before loading, so "01" becomes "10" with a Facebook ad and "10" becomes "01" with an AdMob
     * ad. Successive calls therefore switch networks. A single "addmob" or "facebook" setting
     * leaves the flag alone.
     */
    private void callInterstitial() {
        if (preferences.getString("CALLINGINDUSTRIALCOUNT", "").equals("")) {
            editor.putString("CALLINGINDUSTRIALCOUNT", "01");
            editor.apply();
        }

        if (preferences.getString("industrialAdd", "").toLowerCase().equals("addmob")) {
            adMobInterstitial();
            return;
        }

        if (preferences.getString("industrialAdd", "").toLowerCase().equals("facebook")) {
            fbInterstitial();
            return;
        }


        if (preferences.getString("industrialAdd", "").toLowerCase().equals("both")) {

            if (preferences.getString("CALLINGINDUSTRIALCOUNT", "").equals("01")) {
                editor.putString("CALLINGINDUSTRIALCOUNT", "10");
                editor.apply();
                fbInterstitial();
                return;
            }

            if (preferences.getString("CALLINGINDUSTRIALCOUNT", "").equals("10")) {
                editor.putString("CALLINGINDUSTRIALCOUNT", "01");
                editor.apply();
                adMobInterstitial();
                return;
            }

        }

    }


    /**
     * Builds a new AdMob interstitial from the "addMobIndustrial" unit id on every call. Loading
     * is asynchronous, so the ad is normally shown from onAdLoaded rather than by the isLoaded
     * check right after loadAd.
     */
    public void adMobInterstitial() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(preferences.getString("addMobIndustrial", ""));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // On load, the listener resets the shared GlobalVariables.adClickModel to two "0" values,
        // shows the ad and closes the loading dialog. On failure it requests another load, closes
        // the dialog and makes ins_submit clickable.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                GlobalVariables.adClickModel = new AdClickModel("0", "0");
                mInterstitialAd.show();
                loadingDialog.dismiss();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                loadingDialog.dismiss();
                GlobalVariables.adClickModel = new AdClickModel("0", "0");
                ins_submit.setClickable(true);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                ins_submit.setClickable(true);
            }
        });
    }

    /**
     * Builds a Facebook interstitial from the "fb_indusrial1" placement id. A fresh instance has
     * normally not loaded, so the else path runs: it initializes Audience Network, creates the ad
     * again and loads it with a listener that shows it on load. Display and errors both close the
     * loading dialog and make ins_submit clickable.
     */
    public void fbInterstitial() {

        interstitialAdfb = new com.facebook.ads.InterstitialAd(this, preferences.getString("fb_indusrial1", ""));

        if (interstitialAdfb.isAdLoaded()) {
            interstitialAdfb.show();
        } else

        {
            AudienceNetworkAds.initialize(this);
            interstitialAdfb = new com.facebook.ads.InterstitialAd(this, preferences.getString("fb_indusrial1", ""));

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    loadingDialog.dismiss();
                    ins_submit.setClickable(true);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    ins_submit.setClickable(true);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    GlobalVariables.adClickModel = new AdClickModel("0", "0");
                    loadingDialog.dismiss();
                    ins_submit.setClickable(true);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    GlobalVariables.adClickModel = new AdClickModel("0", "0");
                    interstitialAdfb.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // The listener is attached through the load config, so callbacks apply only to this
            // load of this instance.
            interstitialAdfb.loadAd(interstitialAdfb.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            return;
        }
    }

    /**
     * Adds a Facebook banner of height 50 from the "fb_banner1" placement into the given container
     * and loads it. It has no listener, so unlike the AdMob path the container's visibility is not
     * changed here.
     */
    public void showFbBanner(Activity activity, FrameLayout viewGroup) {
        adView = new AdView(activity, preferences.getString("fb_banner1", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        viewGroup.addView(adView);
        adView.loadAd();
    }


    @Override
    public void onBackPressed() {
        // Back always opens SuperActivity and finishes this screen instead of the default back
        // behaviour.
        startActivity(new Intent(MainActivity.this, SuperActivity.class));
        finish();

    }
}
