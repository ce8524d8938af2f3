// Stand-in for Audience Network ads (an ad service, not served here): only the members the app calls.
// A load succeeds and reports back later on the main thread; show reports displayed, then
// dismissed. The placements shown are kept in order in shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd implements Ad {
    /**
     * Not in the real class: each shown placement id is added here in order.
     */
    public static final List<String> shown = new ArrayList<>();
    private final String placementId;
    private InterstitialLoadAdConfig config;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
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
        shown.add(placementId);
        config.listener.onInterstitialDisplayed(this);
        config.listener.onLoggingImpression(this);
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onInterstitialDismissed(this));
        return true;
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
