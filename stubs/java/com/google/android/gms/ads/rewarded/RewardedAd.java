// Stand-in for Google Mobile Ads (an ad service, not served here): only the members the app calls.
// A load succeeds and reports back later on the main thread; show reports opened, the reward,
// then closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        // The reward comes at once, even when nothing was loaded, while the real ad grants it
        // after the user watches.
        callback.onUserEarnedReward(new RewardItem() {
        });
        new Handler(Looper.getMainLooper()).post(callback::onRewardedAdClosed);
    }
}
