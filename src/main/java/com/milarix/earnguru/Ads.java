/*
 * Loads and shows AdMob and Facebook Audience Network ads (rewarded, interstitial, banner) using
 * unit IDs from GlobalVariables.aboutUsList. The interstitial and reward entry points pick a
 * network from the configured ad type string. They rotate through ad slots using the three "0"/"1"
 * flags in GlobalVariables.interstitialAdModelCount: the first flag that is "0" chooses the slot,
 * and the replacement flags make the next call pick another one. Each entry point also overwrites
 * GlobalVariables.adClickModel, which callers read before requesting an ad, and load callbacks
 * replace it again. Most ads are shown from their own load callbacks instead of by a later call.
 */
package com.milarix.earnguru;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.milarix.earnguru.model.AboutUsList;
import com.milarix.earnguru.model.AdClickModel;
import com.milarix.earnguru.model.GlobalVariables;
import com.milarix.earnguru.model.InterstitialAdModelCount;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class Ads {

    /**
     * Current AdMob interstitial; it is replaced by each createInterstitialAd call and used by
     * showInterstitialAd and its listener.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    AdView adView;
    InterstitialAd interstitialAdfb;
    private final String TAG = "error";
    /**
     * Facebook rewarded video; it is replaced on each showFacebookVideoAd call and referenced from
     * its own listener to show once loaded.
     */
    private RewardedAd rewardedAd;
    private RewardedVideoAd rewardedVideoAd;
     private AboutUsList AboutUsList;
    /**
     * Starts as "0" and is set to "1" when a Facebook interstitial is dismissed.
     */
    String click="0";
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Starts loading an AdMob rewarded ad into rewardedAd. Both load callbacks are empty, so
     * success or failure can only be seen later through isLoaded() in showRewardAd.
     */
    public void createAndLoadRewardedAd(Context context,String rewarded_id) {
        rewardedAd = new RewardedAd(context,rewarded_id);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }
            @Override
            public void onRewardedAdFailedToLoad(final LoadAdError error) {
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Must follow createAndLoadRewardedAd, which creates rewardedAd, and the context must be an
     * Activity because it is cast for show(). If loading has not finished, the method only logs
     * and does not retry.
     */
    public void showRewardAd(Context context) {
        if (rewardedAd.isLoaded()) {
            Activity activityContext=(Activity)context;
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                }
                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                }
                @Override
                public void onUserEarnedReward(final RewardItem reward) {
                    // User earned reward.
                }
            };
            rewardedAd.show(activityContext, adCallback);

        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }
    /**
     * Replaces any previous AdMob interstitial and starts its load immediately; showInterstitialAd
     * is expected to follow.
     */
    public void createInterstitialAd(Context context,String admob_interstitial){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(admob_interstitial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }
    /**
     * Right after createInterstitialAd the ad is normally still loading, so the else branch runs
     * and issues a second load. The listener installed afterwards then shows the ad from
     * onAdLoaded.
     */
    public void showInterstitialAd(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Replaces the shared click model with ("0","0") before showing; the same reset
                // happens on a load failure.
                GlobalVariables.adClickModel =new AdClickModel("0","0");
                mInterstitialAd.show();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                GlobalVariables.adClickModel =new AdClickModel("0","0");

            }
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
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
                // Code to be executed when the interstitial ad is closed.
            }
        });

    }
    /**
     * Reward rotation uses slots 1 and 2. From ("1","0","1") it loads reward2 and moves to
     * ("0","1","1"), which frees slot 1 for the next call.
     */
    public void RewardAd(Activity activity){
        // The click model is reset before a slot is chosen, so even when no ad is shown the shared
        // model ends as ("0","0").
        GlobalVariables.adClickModel=new AdClickModel("0","0");
        // Only the "facebook" reward type (compared case-insensitively) is handled; any other
        // value returns after the reset.
        if(GlobalVariables.aboutUsList.getReward_ad_type().toLowerCase().equals("facebook")) {
            // A state of ("0",x,x) uses slot 1 and ("1","0",x) uses slot 2. When both flags are
            // "1", as in ("1","1","0") left by InterstitialAd, no ad is loaded.
            if (GlobalVariables.interstitialAdModelCount.getInterstitialAd1().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "0", "1");
                    showFacebookVideoAd(activity, GlobalVariables.aboutUsList.getFb_reward1());
            } else if (GlobalVariables.interstitialAdModelCount.getInterstitialAd2().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "1", "1");
                    showFacebookVideoAd(activity, GlobalVariables.aboutUsList.getFb_reward2());
            }

        }
    }

    /**
     * Initializes the Audience Network SDK on each call and replaces rewardedVideoAd. The listener
     * shows the video as soon as it loads, so calling this displays an ad with no separate show
     * step.
     */
    public void showFacebookVideoAd(Context context, String facebook_reward) {
        AudienceNetworkAds.initialize(context);
        rewardedVideoAd = new RewardedVideoAd(context, facebook_reward);
        RewardedVideoAdListener rewardedVideoAdListener =new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                // Sets the click model to ("0","1") just before showing. Load errors only log and
                // leave the model as the caller set it.
                GlobalVariables.adClickModel=new AdClickModel("0","1");
                rewardedVideoAd.show();
            }
            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Rewarded video ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");

            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
            }
        };
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Rotates through three slots per network. For "facebook", ("0","0","0") uses slot 1 and
     * leaves ("1","0","1"). The next call uses slot 2 and leaves ("1","1","0"), the next uses slot
     * 3 and leaves ("0","1","1"), and the one after returns to slot 1 because flag 1 is "0".
     */
    public void InterstitialAd(Activity activity) {
        GlobalVariables.adClickModel=new AdClickModel("0","0");
        // Type matching is case-insensitive against "facebook", "addmob" and "both"; any other
        // value shows nothing, but the click model has still been reset.
        if (GlobalVariables.aboutUsList.getInterstitial_ad_type().toLowerCase().equals("facebook")) {
            if (GlobalVariables.interstitialAdModelCount.getInterstitialAd1().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "0","1");
                    showFacebookInterstitialAd(activity, GlobalVariables.aboutUsList.getFb_interstitial1());
            } else if(GlobalVariables.interstitialAdModelCount.getInterstitialAd2().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "1", "0");
                    showFacebookInterstitialAd(activity, GlobalVariables.aboutUsList.getFb_interstitial2());
            }
            else if(GlobalVariables.interstitialAdModelCount.getInterstitialAd3().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "1", "1");
                    showFacebookInterstitialAd(activity, GlobalVariables.aboutUsList.getFb_interstitial3());
            }
        } else if (GlobalVariables.aboutUsList.getInterstitial_ad_type().toLowerCase().equals("addmob")) {
           if (GlobalVariables.interstitialAdModelCount.getInterstitialAd1().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "0", "1");
                    createInterstitialAd(activity, GlobalVariables.aboutUsList.getAdmob_interstitial1());
                    showInterstitialAd();
            } else if (GlobalVariables.interstitialAdModelCount.getInterstitialAd2().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "1", "0");
                    createInterstitialAd(activity, GlobalVariables.aboutUsList.getAdmob_interstitial2());
                    showInterstitialAd();
            }else if (GlobalVariables.interstitialAdModelCount.getInterstitialAd3().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "1", "1");
                    createInterstitialAd(activity, GlobalVariables.aboutUsList.getAdmob_interstitial3());
                    showInterstitialAd();
            }
        }else if(GlobalVariables.aboutUsList.getInterstitial_ad_type().toLowerCase().equals("both")){
            if (GlobalVariables.interstitialAdModelCount.getInterstitialAd1().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "0", "1");
                createInterstitialAd(activity, GlobalVariables.aboutUsList.getAdmob_interstitial1());
                showInterstitialAd();
            } else if (GlobalVariables.interstitialAdModelCount.getInterstitialAd2().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "1", "1");
                showFacebookInterstitialAd(activity, GlobalVariables.aboutUsList.getFb_interstitial1());
            }
        }
    }

    /**
     * Creates a new Facebook interstitial for the given placement and shows it from onAdLoaded, so
     * one call both loads and displays it.
     */
    public void showFacebookInterstitialAd(Activity activity,String fb_interstitial) {
        AudienceNetworkAds.initialize(activity);
        interstitialAdfb = new InterstitialAd(activity, fb_interstitial);
        InterstitialAdListener interstitialAdListener =new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                click = "1";
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error resets the click model to ("0","0"), the same value set on success,
                // so callers see the same model either way.
                GlobalVariables.adClickModel = new AdClickModel("0", "0");
            }
            @Override
            public void onAdLoaded(Ad ad) {
                GlobalVariables.adClickModel=new AdClickModel("0","0");
                interstitialAdfb.show();

            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAdfb.loadAd(
                interstitialAdfb.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Uses fb_banner1 at the 50dp banner height. The view is added to the container before
     * loading, and each call adds another AdView to it.
     */
    public void showFbBanner(Activity activity, FrameLayout adview) {
        adView = new AdView(activity, GlobalVariables.aboutUsList.getFb_banner1(), AdSize.BANNER_HEIGHT_50);
        adview.addView(adView);
        adView.loadAd();
    }

    /**
     * MobileAds initialization is started without waiting for its callback. The unit ID is set
     * before loadAd, as the AdView requires, and the passed view is made visible and kept in
     * mAdView.
     */
    public void showAdMobBanner(Context context, com.google.android.gms.ads.AdView adView) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mAdView=adView;
       mAdView.setVisibility(View.VISIBLE);
        mAdView.setAdUnitId(GlobalVariables.aboutUsList.getAdmob_banner1());
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    /**
     * Uses the same rotation as InterstitialAd, but first sets the click model to ("1","0"). In
     * the facebook and addmob branches every slot uses the slot-1 unit ID, so only the flags
     * rotate. Callers in this document invoke it only when the model's interstitial value is "0".
     */
    public void ScreenopeningInterstitialAd(Activity activity) {
        GlobalVariables.adClickModel = new AdClickModel("1", "0");
        if (GlobalVariables.aboutUsList.getInterstitial_ad_type().toLowerCase().equals("facebook")) {
            if (GlobalVariables.interstitialAdModelCount.getInterstitialAd1().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "0", "1");
                    showFacebookInterstitialAd(activity, GlobalVariables.aboutUsList.getFb_interstitial1());
            } else if (GlobalVariables.interstitialAdModelCount.getInterstitialAd2().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "1", "0");
                    showFacebookInterstitialAd(activity, GlobalVariables.aboutUsList.getFb_interstitial1());
            } else if (GlobalVariables.interstitialAdModelCount.getInterstitialAd3().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "1", "1");
                    showFacebookInterstitialAd(activity, GlobalVariables.aboutUsList.getFb_interstitial1());
            }
        } else if (GlobalVariables.aboutUsList.getInterstitial_ad_type().toLowerCase().equals("addmob")) {
             if (GlobalVariables.interstitialAdModelCount.getInterstitialAd1().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "0", "1");
                    createInterstitialAd(activity, GlobalVariables.aboutUsList.getAdmob_interstitial1());
                    showInterstitialAd();
            } else if (GlobalVariables.interstitialAdModelCount.getInterstitialAd2().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "1", "0");
                    createInterstitialAd(activity, GlobalVariables.aboutUsList.getAdmob_interstitial1());
                    showInterstitialAd();
            }else if (GlobalVariables.interstitialAdModelCount.getInterstitialAd3().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "1", "1");
                    createInterstitialAd(activity, GlobalVariables.aboutUsList.getAdmob_interstitial1());
                    showInterstitialAd();
            }
        }else if(GlobalVariables.aboutUsList.getInterstitial_ad_type().toLowerCase().equals("both")){
            if (GlobalVariables.interstitialAdModelCount.getInterstitialAd1().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("1", "0", "1");
                createInterstitialAd(activity, GlobalVariables.aboutUsList.getAdmob_interstitial1());
                showInterstitialAd();
            } else if (GlobalVariables.interstitialAdModelCount.getInterstitialAd2().equals("0")) {
                GlobalVariables.interstitialAdModelCount = new InterstitialAdModelCount("0", "1", "1");
                showFacebookInterstitialAd(activity, GlobalVariables.aboutUsList.getFb_interstitial1());
            }
        }

    }
}
