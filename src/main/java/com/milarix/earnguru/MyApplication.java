/*
 * Sets up process-wide state once per launch: it initializes the Audience Network SDK, registers a
 * high-importance notification channel on API 26 and later, and keeps a static reference to itself
 * that getInstance returns, which is null until onCreate runs.
 */
package com.milarix.earnguru;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        AudienceNetworkAds.initialize(this);

        createNotificationChannel();

    }


    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("exampleChannel", "Example Channel", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

}
