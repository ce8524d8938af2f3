// Stand-in for Google Mobile Ads (an ad service, not served here): only the members the app calls.
// A load succeeds and reports back later on the main thread (a load already under way is not
// started again); show reports opened, then closed. The units shown are kept in order in shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    /**
     * Not in the real class: each shown unit id is added here in order.
     */
    public static final List<String> shown = new ArrayList<>();
    private String adUnitId;
    private AdListener listener;
    private boolean loading, loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (loading) return;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shown.add(adUnitId);
        if (listener != null) listener.onAdOpened();
        // Closed is posted at once, while the real ad closes only when the user dismisses it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }
}
