/*
 * Gate screen that makes the user open three external pages before continuing. On creation it
 * shows a non-cancelable loading dialog and posts a request whose JSON reply is cached in the
 * "ADMIN PREFERENCES" file. A successful reply dismisses the dialog and then places banner ads
 * according to the cached network choice. Each join button opens a cached link and records a click
 * marker in the same file, and the sign button checks all three markers before moving on to
 * SuperActivity. Back press asks for confirmation before finishing the task's activities.
 */
package com.milarix.earnguru;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinusActivity extends AppCompatActivity {

    private Button signnbtn, shareBtn;
    private ImageButton joinusfbtn, joinustgtn, joinusybtn;
    private TextView tgjoin, ybjoin, fbjoin, referTv;
    FirebaseUser user;
    FirebaseAuth auth;
    String referCode = " ";
    AdView adViewfb, adView;
    private FrameLayout adlayout2;
    private Dialog dialog, loadingDialog;
    private FrameLayout adview, adView2;
    /**
     * Holds both the server values cached by getAdminData and the three click markers; because the
     * file persists, markers written in an earlier launch still count for the sign button.
     */
    private SharedPreferences preferences;
    /**
     * One editor is reused by every writer, and each write path ends with apply(), which commits
     * to disk asynchronously.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joinus);
        preferences = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        editor =  preferences.edit();
        // The request is queued before the dialog is built, which works because Volley delivers
        // its callbacks on the main thread, and that can only happen after onCreate returns and
        // dialog is assigned.
        getAdminData();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_loading);
        // Not cancelable, so the loading dialog closes only when getAdminData's request answers.
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
        }
        dialog.show();



        //Banner Ad

        adlayout2 = findViewById(R.id.adlayout2);

        // adview and adView2 are the FrameLayout containers that callbanner fills and reveals;
        // adlayout2 is the container the "both" case uses for its second banner.
        adview = findViewById(R.id.adView);
        adView2 = findViewById(R.id.adView2);





        joinusfbtn = findViewById(R.id.joinusfbtn);
        joinustgtn = findViewById(R.id.joinustgbtn);
        joinusybtn = findViewById(R.id.joinusybtn);
        signnbtn = findViewById(R.id.signnbtn);


        fbjoin = findViewById(R.id.fbjoin);
        ybjoin = findViewById(R.id.ybjoin);
        tgjoin = findViewById(R.id.tgjoin);

        joinustgtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent telegramIntent = new Intent();
                telegramIntent.setAction(Intent.ACTION_VIEW);
                // setPackage limits the link to the Telegram app, so startActivity throws
                // ActivityNotFoundException when that app cannot handle it; the link comes from
                // values cached by getAdminData in this or an earlier run.
                telegramIntent.setPackage("org.telegram.messenger");
                telegramIntent.setData(Uri.parse(preferences.getString("telegramLink", "")));
                startActivity(telegramIntent);

                // The check mark is only on screen; the stored marker written next is what the
                // sign button reads.
                tgjoin.setText("✅");
                editor.putString("Telegram_click", "telegram");
                editor.apply();

            }
        });

        joinusybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent youtubeIntent = new Intent();
                youtubeIntent.setAction(Intent.ACTION_VIEW);
                youtubeIntent.setPackage("com.google.android.youtube");
                youtubeIntent.setData(Uri.parse(preferences.getString("youtubeLink", "")));
                startActivity(youtubeIntent);

                ybjoin.setText("✅");
                // Together the three join buttons write the three marker keys the sign button
                // checks; this one writes facebook_click.
                editor.putString("facebook_click", "facebook");
                editor.apply();

            }
        });

        joinusfbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent facebookIntent = new Intent();
                // No package is set, so the system picks any app or browser that handles the page
                // URI.
                facebookIntent.setAction(Intent.ACTION_VIEW);

                facebookIntent.setData(Uri.parse(preferences.getString("facebookPage", "")));
                startActivity(facebookIntent);


                fbjoin.setText("✅");


                editor.putString("Youtube_click", "youtube");
                editor.apply();


            }
        });


        signnbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceeds only when all three markers are non-empty; for example, after tapping
                // only Telegram and YouTube, Youtube_click is still empty and the toast shows
                // instead.
                if (!preferences.getString("Youtube_click", "").equals("") && !preferences.getString("facebook_click", "").equals("") && !preferences.getString("Telegram_click", "").equals("")) {
                    startActivity(new Intent(JoinusActivity.this, SuperActivity.class));
                    // finish() removes this screen, so going back from SuperActivity does not
                    // return here.
                    finish();
                } else {
                    Toast.makeText(JoinusActivity.this, "Join Us on All The Above Platform To Continue", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    private void getAdminData(){

        // Posts the form parameter uid and expects a JSON object with a success string and a read
        // array whose first element carries the admin fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/projects/app/admin_details2.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response);
                    // read is fetched before success is checked, so a reply missing read throws
                    // JSONException into the catch below whatever success says.
                    JSONArray jsonArray = object.getJSONArray("read");
                    // Only a success value of "1" stores the values, dismisses the dialog and
                    // loads banners; any other value or a parse failure does none of these.
                    if (object.getString("success").equals("1")) {
                        JSONObject object1 = jsonArray.getJSONObject(0);

                        // Each getString throws JSONException if its key is absent, and all reads
                        // come before any put, so one missing field aborts the whole batch with
                        // nothing stored.
                        String bannerAdd = object1.getString("banner_add");
                        String fbBanner1 = object1.getString("fb_banner1");
                        String fbBanner2 = object1.getString("fb_banner2");
                        String addModPublisherId = object1.getString("publisher_id");
                        String addMobBanner = object1.getString("addmob_banner1");
                        String addMobBanner2 = object1.getString("addmob_banner2");
                        String telegramLink = object1.getString("telegramlink");
                        String youtubeLink = object1.getString("youtube_link");
                        String joinGroup = object1.getString("join_group");
                        String appName = object1.getString("app_name");
                        String facebookPage = object1.getString("facebook_page");

                        editor.putString("bannerAdd", bannerAdd);
                        editor.putString("fb_banner1", fbBanner1);
                        editor.putString("fb_banner2", fbBanner2);
                        editor.putString("addModPublisherId", addModPublisherId);
                        editor.putString("addMobBanner", addMobBanner);
                        editor.putString("addMobBanner2", addMobBanner2);
                        editor.putString("telegramLink", telegramLink);
                        editor.putString("youtubeLink", youtubeLink);
                        editor.putString("joinGroup", joinGroup);
                        editor.putString("appName", appName);
                        editor.putString("facebookPage", facebookPage);

                        // One apply() publishes all eleven values together; callbanner reads them
                        // right after, which works because apply() updates the in-memory
                        // preferences at once.
                        editor.apply();

                        Log.e("SUCCESS", "UPDATED");
                        dialog.dismiss();
                        callbanner();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error nothing is stored; the loading dialog closes.
                Log.e("Error", "" + error.getMessage());
                dialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("uid", "24646");
                return hashMap;
            }
        };
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Builds an Audience Network banner 50dp high from the cached fb_banner1 placement id, adds it
     * to the given container and loads it; the adViewfb field keeps only the latest banner, so
     * after the facebook case's two calls it refers to the second.
     */
    public void showFbBanner(Activity mContext, FrameLayout adContainer) {
        adViewfb = new AdView(mContext, preferences.getString("fb_banner1", ""), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adViewfb);
        adViewfb.loadAd();
    }


    @Override
    public void onBackPressed() {

        // A confirmation dialog replaces the default back handling, since super is not called, so
        // back never leaves the screen directly.
        AlertDialog.Builder builder = new AlertDialog.Builder(JoinusActivity.this);

        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.customdialogup, viewGroup, false);
        TextView title = dialogView.findViewById(R.id.text);
        TextView cssub = dialogView.findViewById(R.id.cssub);
        title.setText("Are You Sure You Want To Exit !");
        cssub.setText(" ");

        ImageView imageView = dialogView.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.logo);

        Button buttonyes = dialogView.findViewById(R.id.dialogButtonOK);
        Button buttonno = dialogView.findViewById(R.id.dialogButtonOK1);


        buttonno.setVisibility(View.VISIBLE);

        buttonyes.setText("YES");
        buttonno.setText("NO");


        builder.setView(dialogView);
        // Cancelable, so back or an outside tap closes the dialog just as NO does.
        builder.setCancelable(true);
        //finally creating the alert dialog and displaying it
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        buttonyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoinusActivity.this.finish();
                // finishAffinity finishes this activity and every activity below it in the task
                // with the same affinity.
                finishAffinity();
            }
        });

        buttonno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Chooses banners from the cached bannerAdd value, lowercased so that "AddMob" matches
     * "addmob": addmob puts AdMob banners in both containers, facebook puts Audience Network
     * banners in both, both puts AdMob in adView and Audience Network in adlayout2, and any other
     * value, including empty, places none.
     */
    private void callbanner() {

        String mSelectedBanner = preferences.getString("bannerAdd", "").toLowerCase();

        if (mSelectedBanner.equals("addmob")) {

            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.SMART_BANNER;
            adView.setAdSize(adSize);
            // Both AdMob banners in this case use the same addMobBanner unit id.
            adView.setAdUnitId(preferences.getString("addMobBanner", ""));

            adview = findViewById(R.id.adView);
            adview.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adview = findViewById(R.id.adView);
                    // When the first banner loads, the second container, adView2, is made visible.
                    adView2.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

            // This local adView2 shadows the FrameLayout field of the same name, which is why the
            // listener below reaches the field through JoinusActivity.this.
            com.google.android.gms.ads.AdView adView2 = new com.google.android.gms.ads.AdView(this);
            com.google.android.gms.ads.AdSize adSize2 = com.google.android.gms.ads.AdSize.SMART_BANNER;
            adView2.setAdSize(adSize2);
            adView2.setAdUnitId(preferences.getString("addMobBanner", ""));

            FrameLayout frameLayout = findViewById(R.id.adView2);
            frameLayout.addView(adView2);

            AdRequest adRequest2 = new AdRequest.Builder().build();
            adView2.loadAd(adRequest2);
            adView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adlayout2 = findViewById(R.id.adlayout2);
                    // Both the wrapper and the second container are made visible, so neither hides
                    // the loaded banner.
                    adlayout2.setVisibility(View.VISIBLE);
                    JoinusActivity.this.adView2.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

        } else if (mSelectedBanner.equals("facebook")) {

            FrameLayout adContainer = findViewById(R.id.adView);
            showFbBanner(JoinusActivity.this, adContainer);

            FrameLayout adContainer2 = findViewById(R.id.adView2);
            showFbBanner(JoinusActivity.this, adContainer2);


            // Containers are shown at once, before the Audience Network banners finish loading,
            // because no load listener is attached to them.
            adview = findViewById(R.id.adView);
            adview.setVisibility(View.VISIBLE);
            adView2.setVisibility(View.VISIBLE);

        } else if (mSelectedBanner.equals("both")) {

            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.SMART_BANNER;
            adView.setAdSize(adSize);
            adView.setAdUnitId(preferences.getString("addMobBanner", ""));

            adview = findViewById(R.id.adView);
            adview.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adview = findViewById(R.id.adView);
                    // Only the first container is revealed when this banner loads.
                    adview.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

            // In this case the Audience Network banner goes into adlayout2 rather than adView2.
            FrameLayout frameLayout = findViewById(R.id.adlayout2);
            showFbBanner(JoinusActivity.this, frameLayout);

        }
    }

}
