// Stand-in for Audience Network ads (an ad service, not served here): only the members the app calls.
// A banner is a plain placeholder view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setMinHeight(50);
    }

    /**
     * Does nothing here, while the real AdView requests a banner from Audience Network.
     */
    public void loadAd() {
    }
}
