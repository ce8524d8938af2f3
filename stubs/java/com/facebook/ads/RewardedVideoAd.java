// Stand-in for Audience Network ads (an ad service, not served here): only the members the app calls.
// A load succeeds and reports back later on the main thread; show reports the completed video
// (the reward), then closed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private RewardedVideoLoadAdConfig config;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public RewardedVideoLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        this.config = config;
        // Always succeeds on a later main-loop turn and never calls onError, while the real SDK
        // fetches over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            config.listener.onAdLoaded(this);
        });
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        config.listener.onLoggingImpression(this);
        // The reward comes at once with no video played; the real ad reports completion only after
        // the user watches it.
        config.listener.onRewardedVideoCompleted();
        new Handler(Looper.getMainLooper()).post(config.listener::onRewardedVideoClosed);
        return true;
    }

    public static class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    public static class RewardedVideoLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public RewardedVideoLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }
}
