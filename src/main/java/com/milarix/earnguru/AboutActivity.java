/*
 * Shows the app's about details, read from the "ADMIN PREFERENCES" shared preferences, behind a
 * transparent loading overlay that closes itself after two seconds. It may also open an
 * interstitial when the shared ad-click state allows it. Back navigation always returns to
 * SuperActivity instead of popping the stack.
 */
package com.milarix.earnguru;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.milarix.earnguru.model.GlobalVariables;
import com.google.android.material.textview.MaterialTextView;

public class AboutActivity extends AppCompatActivity {

    MaterialTextView aboutusAppname, aboutusVersion,aboutCompany,aboutEmail,app_website,appContactus,aboutContent;
    private SharedPreferences preferences;
    private Dialog dialog;
    private Dialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         final Ads ads=new Ads();
        // Values come from whatever was stored earlier under these keys; a missing key yields an
        // empty string, so fields render blank instead of failing.
        preferences =getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        dialog=new Dialog(AboutActivity.this);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        if(dialog.getWindow()!=null){dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
        }
        loadingDialog=new Dialog(AboutActivity.this);
        loadingDialog.setContentView(R.layout.lotiee_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The dialog is non-cancellable, so the user cannot dismiss it; only the delayed runnable
        // below closes it, 2000 ms after onCreate.
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        },2000);
        aboutusAppname =findViewById(R.id.aboutusAppname);
        aboutusVersion =findViewById(R.id.aboutusVersion);
        aboutCompany =findViewById(R.id.aboutCompany);
        aboutEmail =findViewById(R.id.aboutEmail);
        app_website =findViewById(R.id.app_website);
        appContactus =findViewById(R.id.appContactus);
        aboutContent =findViewById(R.id.aboutContent);
        aboutusAppname.setText(preferences.getString("appName", ""));
        aboutusVersion.setText(preferences.getString("appVersion", ""));
        aboutCompany.setText(preferences.getString("appDevelopedby", ""));
        aboutEmail.setText(preferences.getString("appEmail", ""));
        app_website.setText(preferences.getString("appWebsite", ""));
        // The contact line reuses the appEmail key, so it always shows the same text as the email
        // field.
        appContactus.setText(preferences.getString("appEmail", ""));
        aboutContent.setText(preferences.getString("appDescription", ""));
        // An ad is requested only while the interstitial value of the global click model is "0";
        // ScreenopeningInterstitialAd replaces that model with a new one before loading.
        if(GlobalVariables.adClickModel.getInterstitial().equals("0")){
            ads.ScreenopeningInterstitialAd(AboutActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(AboutActivity.this,SuperActivity.class));
        finish();
    }
}
