// Stand-in for Audience Network ads (an ad service, not served here): only the members the app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing, unlike the real call, which starts the Audience Network SDK.
     */
    public static void initialize(Context context) {
    }
}
