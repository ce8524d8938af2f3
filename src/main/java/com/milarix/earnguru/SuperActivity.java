/*
 * Home screen that loads remote settings and the signed-in user's record, then routes the user to
 * the app's other screens. onCreate shows a loading dialog that cannot be cancelled and calls init
 * to find the views and set up the drawer. It then calls clickListener, requests the admin
 * settings at once, and requests the user record one second later. Both Volley responses read the
 * first object of the "read" array into the "ADMIN PREFERENCES" file through the one shared
 * editor, and each dismisses the loading dialog. A Play in-app update check runs alongside them.
 * Drawer items, the back key and the exit item all go through onNavigationItemSelected or
 * exitdialog.
 */
package com.milarix.earnguru;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.milarix.earnguru.model.AboutUsList;
import com.milarix.earnguru.model.GlobalVariables;
import com.milarix.earnguru.model.Internet;
import com.milarix.earnguru.news.NewsActivity;
import com.milarix.earnguru.quiz.MainActivity;
import com.milarix.earnguru.spin.SpinActivity;
import com.milarix.earnguru.utils.WalletActivity;
import com.milarix.earnguru.utils.method;
import com.google.ads.consent.ConsentForm;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens for drawer item taps: init registers this instance with the NavigationView, so
 * every tap reaches onNavigationItemSelected.
 */
public class SuperActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The cards are assigned in init and get their click handlers in clickListener, so init must
     * run first or setOnClickListener would be called on null.
     */
    private CardView spinCard, newsCard, quizCard, taskCard;
    private LottieAnimationView animationView;
    private AppUpdateManager appUpdateManager;
    FirebaseAuth auth;
    FirebaseUser user;
    Dialog dialog;
    private TextView emailTv, nameTv, marqueText;
    /**
     * coins and spins are only read when they are forwarded as the "coins" and "spins" intent
     * extras to the spin, task and wallet screens.
     */
    private int coins;
    private int spins;
    /**
     * preferences holds both the admin settings and the user record. userPreferences is only
     * cleared here, on sign-out.
     */
    private SharedPreferences preferences, userPreferences;
    /**
     * One editor serves both network handlers. Puts left pending by a handler that throws before
     * its apply are written out by the other handler's next apply on this same editor.
     */
    private SharedPreferences.Editor editor;
    private InterstitialAd mInterstitialAd;
    private ConsentForm form;
    Ads ads;
    method method;
    Internet internet;
    /**
     * Request code handed to startUpdateFlowForResult, so the update flow's result comes back
     * under 11.
     */
    private static int REQUEST_APP_UPDATE = 11;
    /**
     * Static, and reassigned in init each time this activity is created, so other code can reach
     * it without a reference to this activity.
     */
    public static NotificationManagerCompat notificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super);

        // Despite its name, this file also receives the user fields written in loadDataSQL, and
        // loadDataSQL takes its uid from here.
        preferences = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        userPreferences = getSharedPreferences("user pref", MODE_PRIVATE);
        editor = preferences.edit();
        marqueText = findViewById(R.id.marqueText);
        // Shows the marquee text cached by the last successful admin fetch; on a first run this is
        // the empty default until getAdminData replaces it.
        marqueText.setText(preferences.getString("marque_text", ""));
        // A TextView with marquee ellipsizing only scrolls while selected, so this is set again
        // after the text changes in getAdminData.
        marqueText.setSelected(true);

        // The loading dialog cannot be cancelled, so the user waits until a network handler
        // dismisses it. Both requests dismiss it, and dismissing an already dismissed dialog does
        // nothing.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        // getWindow can return null, so the rounded background is applied only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
        }
        dialog.show();

        // Must run before clickListener, which attaches listeners to the views found here. It must
        // also run before the responses arrive, because loadDataSQL writes into nameTv and
        // emailTv.
        init();


        getAdminData();
        clickListener();
        // A Handler made with no arguments binds to this thread's looper, so loadDataSQL runs on
        // the main thread one second after the admin request has been queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDataSQL();
            }
        }, 1000);

        appUpdateManager = AppUpdateManagerFactory.create(SuperActivity.this);
        // Starts the immediate update flow only when the store reports an available update and
        // allows the IMMEDIATE type. A failure to start is only logged, and the screen keeps
        // working.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, SuperActivity.this, REQUEST_APP_UPDATE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * POSTs the stored mobile as uid and expects JSON with "success" and a "read" array.
     * getJSONArray runs before the success check, so a response without "read" takes the catch
     * path, which only dismisses the dialog.
     */
    private void loadDataSQL() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://app-backend.example/projects/earnguru/read_detail2.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("read");
                    // Only the exact string "1" counts as success. Any other value skips storing
                    // and the header update, but the dialog is still dismissed below.
                    if (jsonObject.getString("success").equals("1")) {
                        // Only the first record in "read" is used; any further entries are
                        // ignored.
                        JSONObject object = array.getJSONObject(0);
                        String id = object.getString("id");
                        String mobile = object.getString("mobile");
                        String password = object.getString("password");
                        String name = object.getString("name");
                        String city = object.getString("city");
                        String email = object.getString("email");
                        String coin = object.getString("wallet");
                        String totalPaid = object.getString("total_paid");
                        String totalReferals = object.getString("total_referals");
                        String referCode = object.getString("user_referal_code");
                        String refferedBy = object.getString("reffered_by");
                        String allow = object.getString("allow");
                        String deviceId = object.getString("device_id");
                        String profilePic = object.getString("profile_pic");
                        String activeDate = object.getString("active_date");
                        String joiningTime = object.getString("joining_time");
                        String dailyspin = object.getString("spin");
                        String dailywatch = object.getString("watch");
                        String dailyscratch = object.getString("scratch");
                        String dailyquiz = object.getString("quiz");
                        String spinhour = object.getString("spin_hour");
                        String watchhour = object.getString("watch_hour");
                        String scratchhour = object.getString("scratch_hour");
                        String quizhour = object.getString("quiz_hour");
                        String currentminute = object.getString("current_minute");

                        //storing data

                        editor.putString("id", id);
                        editor.putString("userMobile", mobile);
                        editor.putString("userName", name);
                        editor.putString("city", city);
                        editor.putString("userEmail", email);
                        // wallet must be a plain integer string; for example "250" is stored as
                        // int 250 under "coin". The hour and minute fields below follow the same
                        // rule.
                        editor.putInt("coin", Integer.parseInt(coin));
                        editor.putString("totalPaid", totalPaid);
                        editor.putString("totalreferals", totalReferals);
                        editor.putString("referCode", referCode);
                        editor.putString("refferedBy", refferedBy);
                        editor.putString("allow", allow);
                        editor.putString("deviceId", deviceId);
                        editor.putString("profilePic", profilePic);
                        editor.putString("activeDate", activeDate);
                        editor.putString("joiningTime", joiningTime);
                        editor.putString("dailySpin", dailyspin);
                        editor.putString("dailyWatch", dailywatch);
                        editor.putString("dailyScratch", dailyscratch);
                        editor.putString("dailyQuiz", dailyquiz);
                        editor.putInt("spinHour", Integer.parseInt(spinhour));
                        editor.putInt("watchHour", Integer.parseInt(watchhour));
                        editor.putInt("scratchHour", Integer.parseInt(scratchhour));
                        editor.putInt("quizHour", Integer.parseInt(quizhour));
                        editor.putInt("currentminute", Integer.parseInt(currentminute));

                        // apply updates the in-memory map at once and writes to disk in the
                        // background, so the getString on the next line already sees the new
                        // "allow".
                        editor.apply();
                        // parseBoolean is true only for "true" in any letter case. So "true" lets
                        // the user through, while "1", "yes" or a missing value shows the blocked
                        // dialog.
                        if(!Boolean.parseBoolean(preferences.getString("allow", ""))) {
                            Toast.makeText(SuperActivity.this, "Your account is blocked", Toast.LENGTH_SHORT).show();
                            final AlertDialog.Builder builder = new AlertDialog.Builder(SuperActivity.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            // Passing the content view as parent gives the inflated layout its
                            // layout params; attachToRoot is false because the builder adds the
                            // view itself.
                            View dialogView = LayoutInflater.from(SuperActivity.this).inflate(R.layout.customdialogup, viewGroup, false);
                            final TextView title, sub;
                            title = dialogView.findViewById(R.id.text);
                            sub = dialogView.findViewById(R.id.cssub);
                            title.setText("Contact Admin");
                            sub.setText("You Are Blocked !");
                            ImageView imageView = dialogView.findViewById(R.id.image);
                            imageView.setImageResource(R.drawable.logo);
                            final Button buttonok = dialogView.findViewById(R.id.dialogButtonOK);
                            buttonok.setText("Contact Now");

                            builder.setView(dialogView);
                            // The dialog cannot be cancelled, so the only way out is the button,
                            // which opens ContactActivity and finishes this screen.
                            builder.setCancelable(false);
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();


                            buttonok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(SuperActivity.this, ContactActivity.class));
                                    finish();
                                }
                            });
                        }

                        // Runs after the blocked branch, so the drawer header is filled in even
                        // for a blocked account.
                        nameTv.setText(name);
                        emailTv.setText(email);
                        Log.e("STATUS", "UPDATED");
                    }
                    // Dismissed whether or not success was "1", so a failed lookup never leaves
                    // the loading dialog on screen.
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Concatenating with an empty string turns a null error message into the text
                // "null", so Log.e always gets a non-null message.
                Log.e("Error", "" + error.getMessage());
                dialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams while building the request body and sends the map
                // form-encoded.
                Map<String, String> map = new HashMap<>();
                // Falls back to an empty uid when no mobile has been stored yet.
                map.put("uid", preferences.getString("userMobile", ""));
                return map;
            }
        };

        // Each call creates a new request queue, so the two fetches run on separate queues.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Sets up the toolbar, the drawer and the header views that the click handlers and network
     * handlers later use.
     */
    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        spinCard = findViewById(R.id.spinCard);
        newsCard = findViewById(R.id.newsCard);
        quizCard = findViewById(R.id.quizCard);
        taskCard = findViewById(R.id.taskCard);
        animationView = findViewById(R.id.animationView);
        notificationManager = NotificationManagerCompat.from(this);

        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();


        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle links the toolbar's navigation icon to the drawer. syncState sets the icon to
        // match the drawer's current open or closed state, and the arrow is then drawn in white.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toggle.getDrawerArrowDrawable().setColor(Color.WHITE);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Header view 0 is the drawer header that holds the name and email fields filled in by
        // loadDataSQL.
        View navView = navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);

        nameTv = navView.findViewById(R.id.nameTv);
        emailTv = navView.findViewById(R.id.emailTv);


    }

    /**
     * Each feature card opens its screen and finishes this one, so leaving that screen does not
     * land back here. The animation opens the admin message screen without finishing, so back
     * returns to this screen.
     */
    private void clickListener() {
        newsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SuperActivity.this, NewsActivity.class));
                finish();
            }
        });

        quizCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SuperActivity.this, MainActivity.class));
                finish();
            }
        });

        spinCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SuperActivity.this, SpinActivity.class);
                // Forwards the coins and spins fields as extras; SpinActivity gets both,
                // TaskActivity and the wallet screen only coins.
                intent.putExtra("coins", coins);
                intent.putExtra("spins", spins);
                startActivity(intent);
                finish();
            }
        });

        taskCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SuperActivity.this, TaskActivity.class);
                intent.putExtra("coins", coins);
                startActivity(intent);
                finish();
            }
        });

        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SuperActivity.this, Admin_msgActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the admin settings with a fixed uid. It publishes the ad IDs to
     * GlobalVariables.aboutUsList and copies the settings into preferences, then may offer an
     * update.
     */
    private void getAdminData() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://app-backend.example/projects/earnguru/admin_details2.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // As in loadDataSQL, a missing "read" array throws before the success check
                    // and lands in the catch, which only dismisses the dialog.
                    JSONArray array = jsonObject.getJSONArray("read");

                    //storing data in sharedPreferences

                    if (jsonObject.getString("success").equals("1")) {
                        JSONObject object = array.getJSONObject(0);
                        String bonus = object.getString("joining_bonus");
                        String referalamount = object.getString("per_refer");
                        String newscoin = object.getString("per_news_coin");
                        String quizhourlycoin = object.getString("hourly_quiz_coin");
                        String hourlymathscoins = object.getString("maths_quiz_coin");
                        String mathsquestn = object.getString("maxm_maths_questn");
                        String hourlyspin = object.getString("hourly_spin_limit");
                        String mathsquizlimit = object.getString("hourly_mathsquiz_limit");
                        String mathsquizunlockmin = object.getString("mathsQuiz_unlockMin");
                        String dailytaskcoin = object.getString("dailytask_coin");
                        String minwithdrawal = object.getString("minimum_widthrawal");
                        String amount = object.getString("min_redeem_amount");
                        // detecting ads
                        String adstype = object.getString("adds_type");
                        //admob
                        String banneradtype = object.getString("banner_add");
                        String interstitialadtype = object.getString("industrial_add");
                        String rewardadtype = object.getString("reward_add");
                        String nativeadtype = object.getString("native_add");


                        //facebook
                        String fbbannerad1 = object.getString("fb_banner1");
                        String fbbannerad2 = object.getString("fb_banner2");
                        String fbinterstitialad1 = object.getString("fb_industrial1");
                        String fbinterstitialad2 = object.getString("fb_industrial2");
                        String fbinterstitialad3 = object.getString("fb_industrial3");

                        String fbrewardad1 = object.getString("fb_reward1");
                        String fbrewardad2 = object.getString("fb_reward2");

                        String fb_nativeads = object.getString("fb_native");


                        String rewardAddcoins = object.getString("rewardadd_Coins");

                        //storing admob ads id
                        String publisher_id = object.getString("publisher_id");

                        String bannerads1 = object.getString("addmob_banner1");
                        String bannerads2 = object.getString("addmob_banner2");

                        String admobinterstitialad1 = object.getString("addmob_industrial1");
                        String admobinterstitialad2 = object.getString("addmob_industrial2");
                        String admobinterstitialad3 = object.getString("addmob_industrial3");

                        String rewardadd1 = object.getString("addmob_rewarded1");
                        String rewardadd2 = object.getString("addmob_rewarded2");

                        String native1 = object.getString("addmob_native");

                        String news_api = object.getString("news_api");

                        String telegram_link = object.getString("telegramlink");
                        String youtube_link = object.getString("youtube_link");
                        String facebook_link = object.getString("facebook_page");

                        String update = object.getString("new_version");
                        String update_link = object.getString("update_link");
                        String admin_msg = object.getString("admin_msg");

                        String join_grp = object.getString("join_group");

                        String appname = object.getString("app_name");
                        String logo = object.getString("app_logo");
                        String description = object.getString("app_description");
                        String version = object.getString("app_version");
                        String developer = object.getString("app_author");
                        String email = object.getString("app_email");
                        String website = object.getString("app_website");
                        String developedby = object.getString("app_developed_by");

                        String paymentmode1 = object.getString("payment_mode1");
                        String paymentmode2 = object.getString("payment_mode2");

                        //task instruction
                        String instruction1 = object.getString("instruction1");
                        String instruction2 = object.getString("instruction2");
                        String instruction3 = object.getString("instruction3");
                        String instruction4 = object.getString("instruction4");
                        String instruction5 = object.getString("instruction5");
                        String instruction6 = object.getString("instruction6");
                        String instruction7 = object.getString("instruction7");
                        String instruction8 = object.getString("instruction8");
                        String instruction9 = object.getString("instruction9");

                        String marque_text = object.getString("marque_data");


                        //global

                        GlobalVariables.aboutUsList = new AboutUsList(fbbannerad1, fbbannerad2, fbinterstitialad1, fbinterstitialad2, fbinterstitialad3,
                                fb_nativeads, fbrewardad1, fbrewardad2, banneradtype, interstitialadtype, rewardadtype, nativeadtype, bannerads1, bannerads2,
                                admobinterstitialad1, admobinterstitialad2, admobinterstitialad3, native1, rewardadd1, rewardadd2);


                        //store data in sharedpreferences

                        editor.putInt("joiningBonus", Integer.parseInt(bonus));
                        editor.putInt("refer_rate", Integer.parseInt(referalamount));
                        editor.putInt("newsCoins", Integer.parseInt(newscoin));
                        editor.putInt("quizCoins", Integer.parseInt(quizhourlycoin));
                        editor.putInt("quizMath", Integer.parseInt(hourlymathscoins));
                        editor.putInt("mathsQuizQuestn", Integer.parseInt(mathsquestn));
                        editor.putInt("hourlySpinLimit", Integer.parseInt(hourlyspin));
                        editor.putInt("mathsQuizPlaylimit", Integer.parseInt(mathsquizlimit));
                        editor.putInt("mathsQuizunlockMin", Integer.parseInt(mathsquizunlockmin));
                        // taskCoin and redeemAmount are stored as strings, unlike the other
                        // amounts, so anything reading them must use getString.
                        editor.putString("taskCoin", dailytaskcoin);
                        editor.putInt("redeemMin", Integer.parseInt(minwithdrawal));
                        editor.putString("redeemAmount", amount);

                        //adds storing
                        editor.putString("addType", adstype);
                        editor.putString("bannerAdd", banneradtype);
                        editor.putString("industrialAdd", interstitialadtype);
                        editor.putString("rewardAdd", rewardadtype);
                        editor.putString("nativeAdd", nativeadtype);

                        //fb adds
                        editor.putString("fb_banner1", fbbannerad1);
                        editor.putString("fb_banner2", fbbannerad2);
                        // Keys are stored with the spelling shown, so any reader must use
                        // "fb_indusrial1" and not a corrected form.
                        editor.putString("fb_indusrial1", fbinterstitialad1);
                        editor.putString("fb_indusrial2", fbinterstitialad2);

                        editor.putString("fb_indusrial3", fbinterstitialad3);
                        editor.putString("fb_native", fb_nativeads);

                        editor.putString("fb_reward1", fbrewardad1);
                        editor.putString("fb_reward2", fbrewardad2);

                        editor.putInt("taskReward", Integer.parseInt(rewardAddcoins));

                        //publisher id
                        editor.putString("addModPublisherId", publisher_id);

                        editor.putString("addMobBanner", bannerads1);
                        editor.putString("addMobBanner2", bannerads2);
                        editor.putString("addMobIndustrial", admobinterstitialad1);
                        editor.putString("addMobRewarded", rewardadd1);
                        editor.putString("addMobNative", native1);
                        editor.putString("newsApi", news_api);

                        //storing links

                        editor.putString("telegramLink", telegram_link);
                        editor.putString("youtubeLink", youtube_link);
                        editor.putString("facebookPage", facebook_link);

                        // new_version is parsed as a float; for example "1.2" becomes 1.2f, which
                        // the check below compares against 1.0.
                        editor.putFloat("newVersion", Float.parseFloat(update));
                        editor.putString("updateLink", update_link);
                        editor.putString("adminMsg", admin_msg);
                        editor.putString("joinGroup", join_grp);

                        //storing developer info
                        editor.putString("appName", appname);
                        editor.putString("appLogo", logo);
                        editor.putString("appDescription", description);
                        editor.putString("appVersion", version);
                        editor.putString("appAuthor", developer);
                        editor.putString("appEmail", email);
                        editor.putString("appWebsite", website);
                        editor.putString("appDevelopedby", developedby);

                        //storing paymentmode
                        editor.putString("paymentMode1", paymentmode1);
                        editor.putString("paymentMode2", paymentmode2);

                        //storing instruction
                        editor.putString("taskInstruction1", instruction1);
                        editor.putString("taskInstruction2", instruction2);
                        editor.putString("taskInstruction3", instruction3);
                        editor.putString("taskInstruction4", instruction4);
                        editor.putString("taskInstruction5", instruction5);
                        editor.putString("taskInstruction6", instruction6);

                        editor.putString("taskInstruction7", instruction7);
                        editor.putString("taskInstruction8", instruction8);
                        editor.putString("taskInstruction9", instruction9);

                        editor.putString("marque_text", marque_text);

                        editor.apply();
                        Log.e("SUCCESS", "UPDATED");
                        // Reads the marquee text back after apply; because the in-memory map is
                        // already updated, the new text shows at once. The selected state is set
                        // again so it scrolls.
                        marqueText.setText(preferences.getString("marque_text",""));
                        marqueText.setSelected(true);
                        dialog.dismiss();


                        // The stored version is compared against the fixed 1.0f. A value of 1.2
                        // shows the update dialog; 1.0 or lower, or the default 0 when the key is
                        // missing, shows nothing.
                        if(1.0f < preferences.getFloat("newVersion", 0)){

                            final AlertDialog.Builder builder = new AlertDialog.Builder(SuperActivity.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(SuperActivity.this).inflate(R.layout.customdialogup, viewGroup, false);
                            final TextView title;
                            title = dialogView.findViewById(R.id.text);
                            title.setText("Update Available");
                            ImageView imageView = dialogView.findViewById(R.id.image);
                            imageView.setImageResource(R.drawable.logo);
                            final Button buttonok = dialogView.findViewById(R.id.dialogButtonOK);

                            builder.setView(dialogView);
                            // The update dialog cannot be cancelled; its button dismisses it and
                            // opens updateLink with ACTION_VIEW. This activity is not finished, so
                            // the user can come back.
                            builder.setCancelable(false);
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();

                            buttonok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString("updateLink", ""))));
                                }
                            });

                        }
                    }
                } catch (JSONException e) {
                    // On a parse failure only the dialog is dismissed. Preferences keep the values
                    // from an earlier fetch, apart from puts still pending in the shared editor.
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "" + error.getMessage());
                dialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Sends a fixed uid, not the user's mobile, so every user receives the same
                // settings record.
                map.put("uid", "24646");
                return map;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);

    }

    /**
     * Reads this app's manifest meta-data and shows the current application ID in a toast. It then
     * puts the stored publisher ID into that meta-data bundle and shows the string resource in a
     * second toast.
     */
    public void changing_admobPublisherId(){

            ApplicationInfo ai = null;
            try {
                // GET_META_DATA is needed, otherwise the returned ApplicationInfo carries no
                // metaData bundle.
                ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        Toast.makeText(this, ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID"), Toast.LENGTH_SHORT).show();

        ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", preferences.getString("addModPublisherId", ""));


        ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");


        Toast.makeText(this, getString(R.string.admob_publisher_id), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returning false tells NavigationView not to mark the tapped item as selected. The drawer is
     * closed after the switch for every item.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Home only closes the drawer, since this screen is already home.
            case R.id.homeNav:
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
                break;

            case R.id.profileNav:
                startActivity(new Intent(SuperActivity.this, ProfileActivity.class));
                finish();
                break;

            case R.id.referNav:
                startActivity(new Intent(SuperActivity.this, ReferActivity.class));
                finish();
                break;

            case R.id.withdrawNav:
                // Opens the wallet with the coins field as an extra and finishes this screen, like
                // the other routes below.
                Intent intent = new Intent(SuperActivity.this, WalletActivity.class);
                intent.putExtra("coins", coins);
                startActivity(intent);
                finish();
                break;

            case R.id.rateNav:
                // Builds the store details page for this package name and opens it without
                // finishing, so the user returns here.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.nav_policy:
                // Shows the policy page in a cancelable dialog. Three seconds later the content
                // layout is shown and the progress layout hidden, whether or not the page has
                // finished loading.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.privacy_policy, viewGroup, false);
                final WebView loadPrivacy;
                loadPrivacy = dialogView.findViewById(R.id.privacyWebView);
                Button weblaybtn = dialogView.findViewById(R.id.weblaybtn);
                LinearLayout pvlay = dialogView.findViewById(R.id.pvlay);
                LinearLayout pvcpro = dialogView.findViewById(R.id.pvcPro);

                loadPrivacy.loadUrl("https://app-backend.example/sattadiary.php");
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

                weblaybtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // Captures pvlay and pvcpro, which are not reassigned, so the delayed runnable can
                // toggle their visibility after the dialog is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pvlay.setVisibility(View.VISIBLE);
                        pvcpro.setVisibility(View.GONE);
                    }
                }, 3000);


                break;
            case R.id.signOutNav:
                // Signs out first, then wipes both preference files completely, so the next start
                // has no cached settings or user record until the fetches run again.
                auth.signOut();

                preferences.edit().clear().apply();
                userPreferences.edit().clear().apply();
                startActivity(new Intent(SuperActivity.this, RegisterActivity.class));
                finish();
                break;

            case R.id.aboutNav:
                startActivity(new Intent(SuperActivity.this, AboutActivity.class));
                finish();
                break;

            case R.id.contact_admin:
                startActivity(new Intent(SuperActivity.this, ContactActivity.class));
                finish();
                break;

            case R.id.nav_settings:
                startActivity(new Intent(SuperActivity.this, Admin_msgActivity.class));
                finish();
                break;

            case R.id.nav_exit:
                // Exit uses the same confirmation dialog as the back key.
                exitdialog();
                break;

        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return false;
    }

    @Override
    public void onBackPressed() {
        exitdialog();
    }

    /**
     * Reuses the customdialogup layout. The second button is made visible and labelled NO, and the
     * subtitle is set to a single space. The dialog is cancelable, so back or a tap outside also
     * closes it.
     */
    public void exitdialog(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(SuperActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(SuperActivity.this).inflate(R.layout.customdialogup, viewGroup, false);
        final TextView title, sub;
        title = dialogView.findViewById(R.id.text);
        sub = dialogView.findViewById(R.id.cssub);
        title.setText("Are You Sure You Want To Exit !");
        sub.setText(" ");
        ImageView imageView = dialogView.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.logo);
        final Button buttonyes = dialogView.findViewById(R.id.dialogButtonOK);
        final Button buttonno = dialogView.findViewById(R.id.dialogButtonOK1);
        buttonno.setVisibility(View.VISIBLE);
        buttonyes.setText("YES");
        buttonno.setText("NO");

        builder.setView(dialogView);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        buttonyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, so the app closes instead of showing an earlier screen.
                finish();
                finishAffinity();
            }
        });
        buttonno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO only closes the dialog and leaves the home screen as it was.
                alertDialog.dismiss();

            }
        });

    }
}
