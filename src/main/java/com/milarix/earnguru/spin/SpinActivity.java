/*
 * Runs a spin-the-wheel screen that keeps spins and won coins in memory, shows ads picked by
 * configuration, and posts coin totals to a server. onCreate shows a blocking loading dialog,
 * starts the ads, builds the wheel, may grant three spins through dateVerifier, and installs the
 * click handlers. Play either spins the wheel, using up one spin, or at zero spins offers a
 * rewarded video that sets spins back to one. The wheel's selection callback adds the number it
 * landed on to the coin total and reveals redeem, which calls uploadDataToDB(2). Most ad and
 * network callbacks dismiss the shared loading dialog.
 */
package com.milarix.earnguru.spin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.milarix.earnguru.Ads;
import com.milarix.earnguru.R;
import com.milarix.earnguru.SuperActivity;
import com.milarix.earnguru.model.AboutUsList;
import com.milarix.earnguru.model.AdClickModel;
import com.milarix.earnguru.model.GlobalVariables;
import com.milarix.earnguru.model.InterstitialAdModelCount;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the spin game; its fields are written both by UI handlers and by ad SDK and
 * Volley callbacks, all of which run on the main thread.
 */
public class SpinActivity extends AppCompatActivity {

    FirebaseAuth auth;
    DatabaseReference reference;
    private FirebaseUser user;
    private TextView coinsTv, spinsTv;
    private Dialog loadingDialog;
    private FrameLayout adview, adlayout2, adView2;
    private Dialog dialog;
    /**
     * Settings store named "ADMIN PREFERENCES", read for ad unit IDs, user name and mobile, the
     * stored day, and the interstitial alternation flag.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Minute-precision "yyyy:MM:dd:HH:mm" format used to both write and parse the dates compared
     * in dateVerifier, so a stored "oldDay" must use the same pattern.
     */
    SimpleDateFormat sdf;
    /**
     * Reference time for the daily spin bonus: the stored "oldDay" preference, or the current time
     * when none is stored.
     */
    String oldDay;

    /**
     * Spins left; starts from the "spins" intent extra, drops by one per spin, rises by three in
     * uploadDataToDB(1), and is set to exactly 1 (not incremented) by every rewarded-ad grant.
     */
    int currentSpins;
    /**
     * Coin total shown in coinsTv; starts at 0 regardless of the intent, so the label reads 0
     * until the first spin result arrives.
     */
    int coins = 0;

    /**
     * Coin value sent as the "coins" POST parameter; getParams reads it when the request is built,
     * so it must be set before the request is queued.
     */
    int update;
    private static final String TAG = "TAG";

    WheelView wheelView;
    private Button playBtn, redeemBtn;
    /**
     * currentCoins starts from the "coins" intent extra and is the base each spin result is added
     * to; spinsUpdate only mirrors currentSpins after an upload.
     */
    int currentCoins = 0, spinsUpdate;
    /**
     * Wheel segments in display order; the selection callback maps the wheel's index to an entry
     * here with index - 1.
     */
    List<SpinItem> spinItemList = new ArrayList<>();
    private AboutUsList aboutUsList;
    AdView mAdView;
    Context context;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    InterstitialAd interstitialAdfb;
    RewardedAd rewardedAd;


    /**
     * Sets up the screen in a fixed order: the loading dialog is shown before callInterstitial so
     * the interstitial callbacks have something to dismiss, and the views must be bound before
     * loadData, spinList and clickListener touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        // The editor is kept in a field because callInterstitial writes the alternation flag
        // through it.
        preferences = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        editor = preferences.edit();
        loadingDialog = new Dialog(SpinActivity.this);
        loadingDialog.setContentView(R.layout.lotiee_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.show();
        callInterstitial();

        adlayout2 = findViewById(R.id.adlayout2);
        adview = findViewById(R.id.adView);

        adView2 = findViewById(R.id.adView2);

        playBtn = findViewById(R.id.playBtn);
        wheelView = findViewById(R.id.wheelView);
        coinsTv = findViewById(R.id.coinsTv);
        spinsTv = findViewById(R.id.spinsTv);
        redeemBtn = findViewById(R.id.redeemBtn);
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();

        // Both extras default to 0 when the launching intent does not carry them.
        currentSpins = getIntent().getIntExtra("spins", 0);
        currentCoins = getIntent().getIntExtra("coins", 0);
        sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.ENGLISH);

        Ads ads = new Ads();

        // GlobalVariables.aboutUsList must already be filled in before this activity starts, since
        // it is dereferenced here without a check; the banner type matches case-insensitively
        // against "addmob", "facebook" or "both", and any other value shows no banner.
        if (GlobalVariables.aboutUsList.getBanner_ad_type().toLowerCase().equals("addmob")) {
            // First AdMob banner goes into the adView container, which is made visible only once
            // the ad has loaded.
            AdView bannerView = new AdView(SpinActivity.this);
            bannerView.setAdSize(AdSize.SMART_BANNER);
            bannerView.setAdUnitId(preferences.getString("addMobBanner", ""));
            adview = findViewById(R.id.adView);
            adview.addView(bannerView);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adview = findViewById(R.id.adView);
                    adview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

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

                }
            });
            // Second AdMob banner uses a separate unit ID ("addMobBanner2") and goes into adView2;
            // on load it is adlayout2 that is made visible.
            AdView mAdView1 = new AdView(SpinActivity.this);
            mAdView1.setAdSize(AdSize.SMART_BANNER);
            mAdView1.setAdUnitId(preferences.getString("addMobBanner2", ""));
            FrameLayout adContainerView = findViewById(R.id.adView2);
            adContainerView.addView(mAdView1);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest2);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    adlayout2 = findViewById(R.id.adlayout2);
                    adlayout2.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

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

                }
            });
        } else if (GlobalVariables.aboutUsList.getBanner_ad_type().toLowerCase().equals("facebook")) {
            // Facebook mode fills both containers through Ads.showFbBanner and shows the first
            // container at once instead of waiting for a load callback.
            ads.showFbBanner(SpinActivity.this, findViewById(R.id.adView));

            adview = findViewById(R.id.adView);
            adview.setVisibility(View.VISIBLE);

            ads.showFbBanner(SpinActivity.this, findViewById(R.id.adlayout2));
        } else if (GlobalVariables.aboutUsList.getBanner_ad_type().toLowerCase().equals("both")) {
            AdView bannerView = new AdView(SpinActivity.this);
            bannerView.setAdSize(AdSize.SMART_BANNER);
            bannerView.setAdUnitId(preferences.getString("addMobBanner", ""));
            adview = findViewById(R.id.adView);
            adview.addView(bannerView);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adview = findViewById(R.id.adView);
                    adview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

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

                }
            });


            ads.showFbBanner(SpinActivity.this, findViewById(R.id.adlayout2));
        }

        // A second dialog, separate from loadingDialog; the rewarded-ad paths dismiss it just
        // before showing an ad.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.dialog_bg));
        }

        // Writes the intent values into the labels before the wheel is built.
        loadData();
        spinList();
        // A malformed stored "oldDay" makes sdf.parse throw; the exception is only printed, so the
        // screen still opens without the daily bonus.
        try {
            dateVerifier();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        clickListener();

        // AdMob rewarded mode preloads an ad here; createRewardAdsSpin shows it through
        // showAdMobReward as soon as it loads, so the ad can appear without a tap.
        if (GlobalVariables.aboutUsList.getReward_ad_type().toLowerCase().equals("addmob")) {
            createRewardAdsSpin();
        }


        // Refreshes the labels again after dateVerifier, which may have added spins.
        loadData();
    }

    /**
     * Grants the daily bonus only when the stored time lies after now + 22 hours and before now +
     * 24 hours. Example: now is 10:00, so the window runs from 08:00 to 10:00 tomorrow; a stored
     * 09:30 tomorrow passes both checks and calls uploadDataToDB(1), while a missing value falls
     * back to now and never qualifies.
     */
    private void dateVerifier() throws ParseException {

        //dates

        Date date = new Date();

        // todayCalendar is only used as the fallback "now" when no day is stored.
        Calendar todayCalendar = Calendar.getInstance();

        Calendar tomorrowCalendar = Calendar.getInstance();

        Calendar nextCalendar = Calendar.getInstance();

        tomorrowCalendar.setTime(date);

        nextCalendar.setTime(date);

        tomorrowCalendar.add(Calendar.DATE, 1); //get date of next day
        nextCalendar.add(Calendar.HOUR, 22); //get time 22 hours from now

        // Formatting and re-parsing the computed times truncates them to whole minutes, so all
        // three dates compare at the same precision as the stored value.
        String newDate = sdf.format(tomorrowCalendar.getTime());
        String nextDate = sdf.format(nextCalendar.getTime());

        // "0" is the default when nothing is stored and is treated like an empty value below.
        String dbDay = preferences.getString("oldDay", "0");

        //Checking is there day or not
        if (TextUtils.isEmpty(dbDay) || dbDay.equals("0")) {

            // Fallback makes fromDate equal to now, which is always before now + 22 hours, so no
            // bonus is granted.
            oldDay = sdf.format(todayCalendar.getTime());

        } else {
            oldDay = dbDay;
        }

        //Converting string to Date

        Date fromDate = sdf.parse(oldDay);
        // A stored value at exactly now + 24 hours (same minute) fails the after() test and gets
        // no bonus.
        Date tomorrowDate = sdf.parse(newDate);
        Date nextDay = sdf.parse(nextDate);

        //stored day must be later than 22 hours from now and before tomorrow
        if (fromDate.compareTo(nextDay) > 0) {
            if (tomorrowDate.after(fromDate)) {
                uploadDataToDB(1);
            }
        }
    }

    /**
     * Builds eight segments labelled "0" to "7", each label being the coin amount won on that
     * segment, passes them to the wheel, and registers the callback that credits coins when a spin
     * stops.
     */
    private void spinList() {
        SpinItem spinItem0 = new SpinItem();
        spinItem0.text = "0";
        spinItem0.color = 0xFF96A94D;
        spinItemList.add(spinItem0);

        SpinItem spinItem1 = new SpinItem();
        spinItem1.text = "1";
        spinItem1.color = 0xFF17AF73;
        spinItemList.add(spinItem1);

        SpinItem spinItem2 = new SpinItem();
        spinItem2.text = "2";
        spinItem2.color = 0xFFFFCC80;
        spinItemList.add(spinItem2);

        SpinItem spinItem3 = new SpinItem();
        spinItem3.text = "3";
        spinItem3.color = 0xFFBA8696;
        spinItemList.add(spinItem3);

        SpinItem spinItem4 = new SpinItem();
        spinItem4.text = "4";
        spinItem4.color = 0xFF94AF73;
        spinItemList.add(spinItem4);

        SpinItem spinItem5 = new SpinItem();
        spinItem5.text = "5";
        spinItem5.color = 0xFFF726FF;
        spinItemList.add(spinItem5);

        SpinItem spinItem6 = new SpinItem();
        spinItem6.text = "6";
        spinItem6.color = 0xFFFFAC28;
        spinItemList.add(spinItem6);

        SpinItem spinItem7 = new SpinItem();
        spinItem7.text = "7";
        spinItem7.color = 0xFF2BFF27;
        spinItemList.add(spinItem7);

        wheelView.setData(spinItemList);
        // Sets how many full turns the wheel makes, a random value from 15 to 24 chosen once per
        // screen.
        wheelView.setRound(getRandCircleRound());

        wheelView.setLuckyRoundItemSelectedListener(new WheelView.LuckyRoundItemSelectedListener() {
            // Called when the wheel stops; re-enables play and turns the landed segment's label
            // into coins.
            @Override
            public void LuckyRoundItemSelected(int index) {
                playBtn.setEnabled(true);
                playBtn.setAlpha(1f);

                // The wheel reports a 1-based index, so index 1 maps to segment "0" at list
                // position 0.
                SpinItem spinItem = spinItemList.get(index - 1);


                // Segment labels are plain digits, so parseInt cannot fail on the values built
                // above.
                int coinGet = Integer.parseInt(spinItem.text);

                // Example: opened with 10 coins, first spin lands on "3": coins becomes 13 and
                // currentCoins becomes 13, so the next result is added on top of 13.
                coins = currentCoins + coinGet;

                currentCoins = coins;
                loadData();
                // Landing on "0" leaves redeem in whatever state it already had.
                if (coinGet > 0) {
                    redeemBtn.setVisibility(View.VISIBLE);
                    redeemBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * Installs the play and redeem handlers; both change the counters and disable their buttons
     * while an ad or network call is pending.
     */
    private void clickListener() {

        playBtn.setOnClickListener(view -> {

            // The target is drawn on every tap, even when the tap only opens the unlock dialog.
            int index = getRandomIndex();

            // With no spins left the tap spins nothing and instead offers a rewarded video whose
            // reward sets currentSpins to 1.
            if (currentSpins == 0) {

                new AlertDialog.Builder(SpinActivity.this)
                        .setTitle("Unlock Spin")
                        .setMessage("Watch video to unlock more spins")
                        .setNegativeButton("Dismiss", null)
                        .setPositiveButton("Watch", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The loading dialog covers the screen while an ad is fetched; the
                                // ad callbacks dismiss it.
                                loadingDialog.show();
                                playBtn.setClickable(false);

                                // The reward type is matched case-insensitively; any value other
                                // than "addmob", "facebook" or "both" leaves the loading dialog
                                // showing.
                                if (GlobalVariables.aboutUsList.getReward_ad_type().toLowerCase().equals("addmob")) {

                                    // rewardedAd was assigned by createRewardAdsSpin in onCreate
                                    // only in "addmob" mode, which is the same mode that reaches
                                    // this check.
                                    if (rewardedAd.isLoaded()) {
                                        Toast.makeText(SpinActivity.this, "Watch video to get more spins", Toast.LENGTH_SHORT).show();
                                        playBtn.setClickable(false);
                                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                                            @Override
                                            public void onRewardedAdOpened() {
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                // Loads the next rewarded ad once this one is
                                                // closed; when it arrives createRewardAdsSpin shows
                                                // it through showAdMobReward.
                                                createRewardAdsSpin();
                                                playBtn.setClickable(true);
                                            }

                                            @Override
                                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                                // The reward sets spins to exactly one rather than
                                                // adding, so repeated rewards never stack.
                                                currentSpins = 1;
                                                loadData();
                                                Toast.makeText(SpinActivity.this, "You get a spin chance", Toast.LENGTH_SHORT).show();
                                                playBtn.setClickable(true);
                                            }


                                        };
                                        dialog.dismiss();
                                        rewardedAd.show(SpinActivity.this, adCallback);
                                    } else {
                                        Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                        createRewardAdsSpin();
                                        playBtn.setClickable(true);
                                    }
                                } else if (GlobalVariables.aboutUsList.getReward_ad_type().toLowerCase().equals("facebook")) {
                                    showFacebookVideoAd();
                                    Toast.makeText(SpinActivity.this, "Watch video to get more spins", Toast.LENGTH_SHORT).show();
                                } else if (GlobalVariables.aboutUsList.getReward_ad_type().toLowerCase().equals("both")) {
                                    Both();
                                }


                            }
                        })
                        .show();
            } else {
                // Starts the animation toward the weighted target; the coin credit happens later
                // in the selection callback, while the spin is taken off immediately.
                wheelView.startWheelWithTargetIndex(index);

                currentSpins = currentSpins - 1;

                loadData();

                playBtn.setClickable(true);
            }
        });

        // Redeem posts the displayed coin total; the button stays hidden and unclickable until the
        // server answers or fails, and is only shown again on failure.
        redeemBtn.setOnClickListener(view -> {
            uploadDataToDB(2);
            redeemBtn.setClickable(false);
            redeemBtn.setVisibility(View.GONE);
            loadingDialog.show();
        });
    }

    /**
     * Refreshes the spins and coins labels from currentSpins and coins; uploadDataToDB(2) reads
     * the coin amount it sends from the coinsTv label this writes.
     */
    private void loadData() {
        playBtn.setText("Spin The Wheel");
        spinsTv.setText(String.valueOf(currentSpins));
        coinsTv.setText(String.valueOf(coins));
    }

    /**
     * Mode 1 adds three spins and sends the current coins; mode 2 sends the amount in coinsTv.
     * Both post name, coins, type "Spin" and mobile, and only a "success" of "1" resets the coin
     * counters to zero.
     */
    private void uploadDataToDB(int mode) {
        // The label is read before the mode branches, so mode 2 sends the value last written by
        // loadData, i.e. coins.
        String coinsString = coinsTv.getText().toString();

        if (mode == 1) {

            // Example: 2 spins left when the bonus fires, so currentSpins becomes 5.
            spinsUpdate = currentSpins + 3;
            currentSpins = spinsUpdate;
            update = coins;
            loadData();

        } else if (mode == 2) {

            // the label already holds the coins the screen was opened with
            update = Integer.parseInt(coinsString);
            // Mode 2 leaves the spin count unchanged.
            spinsUpdate = currentSpins;
            loadData();


        }

        // Volley delivers these callbacks on the main thread, so they can touch the views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://server.example/projects/earnguru/edit_coins.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when "success" is missing or the body is not JSON;
                            // the catch below then restores redeem.
                            String success = jsonObject.getString("success");


                            if (success.equals("1")) {
                                Toast.makeText(SpinActivity.this, "coins added Successfully", Toast.LENGTH_SHORT).show();
                                // Resetting both counters means the next spin result is added to
                                // zero, not to the redeemed amount.
                                currentCoins = 0;
                                coins = 0;
                                coinsTv.setText(String.valueOf(coins));
                                loadingDialog.dismiss();
                                redeemBtn.setClickable(true);
                            } else if (success.equals("0")) {
                                Toast.makeText(SpinActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                                redeemBtn.setClickable(true);
                                redeemBtn.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            redeemBtn.setClickable(true);
                            redeemBtn.setVisibility(View.VISIBLE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                redeemBtn.setClickable(true);
                redeemBtn.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("name", preferences.getString("userName", ""));
                params.put("coins", String.valueOf(update));
                params.put("type", "Spin");
                params.put("mobile", preferences.getString("userMobile", ""));
                return params;
            }
        };

        // A new queue per upload, stopped as soon as its single request finishes so its threads do
        // not stay alive.
        RequestQueue requestQueue = Volley.newRequestQueue(SpinActivity.this);
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    /**
     * Draws a spin target from 32 equally likely slots; values repeated more often come up more
     * often. Example: 2 fills six slots, so it is chosen with probability 6/32, while 12 fills one
     * slot (1/32).
     */
    private int getRandomIndex() {
        Random random = new Random();
        int index = random.nextInt(32);
        int[] arr = new int[]{1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7, 9, 9, 10, 11, 12};
        return arr[index];
    }

    /**
     * nextInt(10) gives 0 to 9, so the result ranges from 15 to 24.
     */
    private int getRandCircleRound() {
        Random random = new Random();
        return random.nextInt(10) + 15;
    }

    /**
     * Creates and loads a new AdMob rewarded ad, replacing the field; success dismisses the
     * loading dialog and shows the ad right away, failure re-enables play.
     */
    private void createRewardAdsSpin() {
        rewardedAd = new RewardedAd(this,
                GlobalVariables.aboutUsList.getAdmob_reward1());
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                loadingDialog.dismiss();
                // Because loading always leads straight to showing, every call here both fetches
                // and displays an ad.
                showAdMobReward();
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
                playBtn.setClickable(true);
                loadingDialog.dismiss();

            }
        };
        // The callbacks reach this activity's fields, so the load must finish while the activity
        // is alive.
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Shows the loaded AdMob rewarded ad; the reward sets spins to one, and if no ad is loaded it
     * starts a new load that will call back here.
     */
    private void showAdMobReward() {

        if (rewardedAd.isLoaded()) {
            Toast.makeText(SpinActivity.this, "Watch video to get more spins", Toast.LENGTH_SHORT).show();
            playBtn.setClickable(false);
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {

                }

                @Override
                public void onRewardedAdClosed() {
                    // Unlike the dialog path in clickListener, closing here does not start another
                    // load.
                    playBtn.setClickable(true);
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    currentSpins = 1;
                    loadData();
                    Toast.makeText(SpinActivity.this, "You get a spin chance", Toast.LENGTH_SHORT).show();
                    playBtn.setClickable(true);
                }

            };
            dialog.dismiss();
            rewardedAd.show(SpinActivity.this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
            // Loads again; the load callback returns here, so the ad is shown once it becomes
            // ready.
            createRewardAdsSpin();
            playBtn.setClickable(true);
        }
    }

    /**
     * Loads and shows a Facebook rewarded video under the "fb_reward1" unit; the spin is granted
     * both when the ad loads and when it is closed, each time setting currentSpins to 1.
     */
    private void showFacebookVideoAd() {

        // The Audience Network SDK is initialized on every call, before the ad object is created.
        AudienceNetworkAds.initialize(this);
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, preferences.getString("fb_reward1", ""));
        // A freshly constructed ad object reports not loaded, so the load branch is the one that
        // runs here.
        if (!rewardedVideoAd.isAdLoaded()) {
            RewardedVideoAdListener listener = new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoCompleted() {
                    // Rewarded Video View Complete - the video has been played to the end.
                    Log.d("TAG", "Rewarded video completed!");
                }

                @Override
                public void onRewardedVideoClosed() {
                    // The Rewarded Video ad was closed
                    Log.d("TAG", "Rewarded video ad closed!");


                    // Closing also sets spins to 1, which repeats the grant from onAdLoaded
                    // without raising the count.
                    currentSpins = 1;
                    loadData();
                    Toast.makeText(SpinActivity.this, "You get a spin chance", Toast.LENGTH_SHORT).show();
                    playBtn.setClickable(true);
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    // Rewarded video ad failed to load
                    Log.e("TAG", "Rewarded video ad failed to load: " + error.getErrorMessage());
                    // A load error only restores the play button and closes the loading dialog;
                    // spins are not changed.
                    playBtn.setClickable(true);
                    loadingDialog.dismiss();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rewarded video ad is loaded and ready to be displayed
                    Log.d("TAG", "Rewarded video ad is loaded and ready to be displayed!");

                    // The spin is granted as soon as the ad loads, before it is shown or watched.
                    currentSpins = 1;
                    loadData();
                    Toast.makeText(SpinActivity.this, "You get a spin chance", Toast.LENGTH_SHORT).show();
                    playBtn.setClickable(false);
                    dialog.dismiss();
                    loadingDialog.dismiss();


                    // Show the ad
                    rewardedVideoAd.show();

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Rewarded video ad clicked
                    Log.d("TAG", "Rewarded video ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Rewarded Video ad impression
                    Log.d("TAG", "Rewarded video ad impression logged!");
                }

            };

            // Build the load config with the listener
            RewardedVideoAd.RewardedVideoLoadConfigBuilder loadAdConfig = rewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(listener);

            // Load an ad
            rewardedVideoAd.loadAd(
                    loadAdConfig
                            .build());
        } else {

            loadingDialog.dismiss();
            rewardedVideoAd.show();

        }
        // Runs straight after the load is started, so play becomes clickable again before any ad
        // callback fires.
        playBtn.setClickable(true);

    }

    /**
     * Picks the rewarded network for "both" mode from the shared
     * GlobalVariables.interstitialAdModelCount and swaps in a new model so the next call can take
     * the other network; if neither check matches, no ad is loaded and the loading dialog stays
     * up.
     */
    public void Both() {
        // Resets the shared click model before an ad is requested.
        GlobalVariables.adClickModel = new AdClickModel("0", "0");
        if (GlobalVariables.interstitialAdModelCount.getInterstitialAd1().equals("0")) {
            // AdMob branch: the loading dialog is shown again and createRewardAdsSpin both loads
            // and shows the ad.
            GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "0", "1");
            loadingDialog.show();
            createRewardAdsSpin();
        } else {
            if (GlobalVariables.interstitialAdModelCount.getInterstitialAd2().equals("0")) {
                // Facebook branch: the new model replaces the old one, so the next call's checks
                // run against it.
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "1", "0");
                loadingDialog.show();
                showFacebookVideoAd();
            }
        }

    }

    /**
     * Picks the interstitial network from the "industrialAdd" setting; in "both" mode the
     * "CALLINGINDUSTRIALCOUNT" flag flips between "01" and "10" on each screen open, so the
     * networks take turns. Example: the first open seeds "01", shows Facebook and stores "10"; the
     * next open shows AdMob and stores "01".
     */
    private void callInterstitial() {

        String resultcount1 = preferences.getString("CALLINGINDUSTRIALCOUNT", "");
        // Seeding "01" on first run makes sure "both" mode has a known flag to start from.
        if (resultcount1.equals("")) {
            editor.putString("CALLINGINDUSTRIALCOUNT", "01");
            editor.apply();
        }

        String result1 = preferences.getString("industrialAdd", "");
        if (result1.toLowerCase().equals("addmob")) {
            adMobInterstitial();
        } else if (result1.toLowerCase().equals("facebook")) {
            fbInterstitial();
        } else if (result1.toLowerCase().equals("both")) {
            String resultcount = preferences.getString("CALLINGINDUSTRIALCOUNT", "");
            // A flag value other than "01" or "10" shows no interstitial and leaves the loading
            // dialog up.
            if (resultcount.equals("01")) {

                editor.putString("CALLINGINDUSTRIALCOUNT", "10");
                editor.apply();
                fbInterstitial();
            } else if (resultcount.equals("10")) {
                editor.putString("CALLINGINDUSTRIALCOUNT", "01");
                editor.apply();
                adMobInterstitial();

            }
        } else {
            // Unknown or empty network setting: no interstitial is requested, so the loading
            // dialog is closed here.
            loadingDialog.dismiss();
        }

    }

    /**
     * Requests an AdMob interstitial and shows it from onAdLoaded, which also closes the loading
     * dialog; a failed load starts another request and closes the dialog.
     */
    public void adMobInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(preferences.getString("addMobIndustrial", ""));

        // The unit ID comes from the "addMobIndustrial" preference.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        // Loading is asynchronous, so straight after loadAd the ad is normally not ready and the
        // else branch requests again.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest1);

        }
        // The listener is attached after loadAd has been called; the callbacks for those requests
        // reach it through this assignment.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // The shared click model is reset on both load and failure, before the ad is
                // shown.
                GlobalVariables.adClickModel = new AdClickModel("0", "0");

                mInterstitialAd.show();

                loadingDialog.dismiss();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                //load another ad
                AdRequest adRequest = new AdRequest.Builder().build();
                // Each failure starts another request, so failures repeat as long as loading keeps
                // failing.
                mInterstitialAd.loadAd(adRequest);

                loadingDialog.dismiss();
                GlobalVariables.adClickModel = new AdClickModel("0", "0");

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
            }
        });
    }

    /**
     * Requests a Facebook interstitial under the "fb_indusrial1" unit and shows it once loaded;
     * the loading dialog closes when the ad is displayed or fails.
     */
    public void fbInterstitial() {
        interstitialAdfb = new InterstitialAd(this, preferences.getString("fb_indusrial1", ""));
        // The object was just created, so isAdLoaded reports false and the load path below runs.
        if (interstitialAdfb.isAdLoaded()) {
            interstitialAdfb.show();
        } else {
            AudienceNetworkAds.initialize(this);
            // A second instance replaces the first before the listener is attached and the load
            // starts.
            interstitialAdfb = new InterstitialAd(this, preferences.getString("fb_indusrial1", ""));
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    loadingDialog.dismiss();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    GlobalVariables.adClickModel = new AdClickModel("0", "0");
                    // Ad error callback
                    loadingDialog.dismiss();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Show the ad when it's done loading.
                    GlobalVariables.adClickModel = new AdClickModel("0", "0");
                    // Shows the ad from the load callback; onInterstitialDisplayed then closes the
                    // loading dialog.
                    interstitialAdfb.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback

                }
            };

            // The listener goes in through the load config, so it is tied to this load request.
            interstitialAdfb.loadAd(interstitialAdfb.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        }
    }

    /**
     * Back always opens SuperActivity and closes this screen instead of running the default back
     * behaviour, which is why the super call is left out and its lint warning is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        startActivity(new Intent(SpinActivity.this, SuperActivity.class));
        finish();
    }
}
