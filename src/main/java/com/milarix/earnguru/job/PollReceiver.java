/*
 * Sets one wake-up alarm and, when it fires, posts a notice. scheduleAlarms works out the time
 * from mathsQuizunlockMin and registers a broadcast PendingIntent aimed at this receiver, and
 * onReceive builds and posts the notification. A new call replaces any pending alarm, because the
 * PendingIntent has the same request code and intent.
 */
package com.milarix.earnguru.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.milarix.earnguru.R;

/**
 * Tells the user when the maths quiz unlocks again: scheduleAlarms sets an alarm for
 * mathsQuizunlockMin minutes from now, and onReceive posts the notification.
 */
public class PollReceiver extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 1;

    public static void scheduleAlarms(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ADMIN PREFERENCES", Context.MODE_PRIVATE);
        // Minutes become milliseconds, e.g. 30 gives now + 1,800,000 ms, and an unset key waits 1
        // minute. The long literal 60000L keeps the product in long arithmetic.
        long triggerAt = System.currentTimeMillis() + preferences.getInt("mathsQuizunlockMin", 1) * 60000L;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PollReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device. On newer API levels set is
        // inexact, so delivery may come somewhat late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // On Android 8 and later the notice shows only if a channel with this id exists.
        // setAutoCancel clears the notice when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "exampleChannel")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Maths Quiz Unlocked, Play Now")
                .setAutoCancel(true);
        // A fixed id means a later notice replaces an earlier one that is still shown, instead of
        // stacking.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
