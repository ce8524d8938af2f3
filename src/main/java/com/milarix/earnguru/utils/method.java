/*
 * Helper bound to one Activity that applies right-to-left layout, checks by package name whether
 * particular apps have a launch intent, reports network connectivity and shows a two-button alert.
 * Every instance method goes through the stored activity. The static flags isDownload, isUpload
 * and loginBack are process-wide state shared with other classes, and pref and editor are public
 * fields that callers assign themselves.
 */
package com.milarix.earnguru.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.milarix.earnguru.R;

public class method {

    public static boolean isDownload = true;
    public static boolean isUpload = true;
    public static boolean loginBack = false;
    public boolean personalization_ad = false;

    private Activity activity;

    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    /**
     * The activity must be non-null, because every method dereferences it.
     */
    public method(Activity activity) {
        this.activity = activity;
    }

    public void forceRTLIfSupported()
    {
        // Layout is mirrored only when the isRTL string resource is exactly "true".
        if (activity.getResources().getString(R.string.isRTL).equals("true"))
        {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }



    /**
     * This returns true only when the package manager gives a launch intent. A null result means
     * the package is absent or has no launchable activity. The following checks work the same way
     * for other package names.
     */
    public boolean isAppInstalled_Whatsapp() {
        Intent check = activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (check == null)
            return false;
        else
            return true;
    }

    public boolean isAppInstalled_Instagram() {
        Intent check = activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (check == null)
            return false;
        else
            return true;
    }

    public boolean isAppInstalled_facebook() {
        Intent check = activity.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
        if (check == null)
            return false;
        else
            return true;
    }

    public boolean isAppInstalled_fbMessenger() {
        Intent check = activity.getPackageManager().getLaunchIntentForPackage("com.facebook.orca");
        if (check == null)
            return false;
        else
            return true;
    }
    public boolean isAppInstalled_twitter() {
        Intent check = activity.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
        if (check == null)
            return false;
        else
            return true;
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, so the null check comes
     * before isConnected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. The title is set on the created
     * dialog. The button handlers write "yes" or "no" into a one-element array because anonymous
     * classes cannot assign local variables.
     */
    public void  alertBox(Context context,String sTitle,String sMessage,String sPositiveName,String sNegativeName)
    {
        final String[] temp = new String[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(sMessage)
                .setCancelable(false)
                .setPositiveButton(sPositiveName, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        temp[0] ="yes";
                    }
                })
                .setNegativeButton(sNegativeName, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        temp[0]="no";
                    }
                });
        AlertDialog alert=builder.create();
        alert.setTitle(sTitle);
        alert.show();

        if("yes".equals(temp[0]))
        {

        }
    }


}
