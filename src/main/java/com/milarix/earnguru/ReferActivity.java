/*
 * Shows the stored referral code and the coins per referral. The share button builds a plain-text
 * message holding the app name and the code and offers it through the system chooser.
 */
package com.milarix.earnguru;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the user's referral code and the coins per referral, and shares the code as text.
 */
public class ReferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        SharedPreferences preferences = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        // The code is read once and captured by the click lambda, so the shared text keeps the
        // value read at creation even if the preference changes later.
        final String referCode = preferences.getString("referCode", "");
        ((TextView) findViewById(R.id.referCodeTv)).setText(referCode);
        ((TextView) findViewById(R.id.referRateTv)).setText("Get " + preferences.getInt("refer_rate", 0) + " Coins For Each Referral");
        findViewById(R.id.shareBtn).setOnClickListener(view -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "Join " + getString(R.string.app_name) + " with my referral code " + referCode);
            // createChooser makes the system list every app that accepts text/plain on each tap,
            // instead of using a remembered default.
            startActivity(Intent.createChooser(share, "Share via"));
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ReferActivity.this, SuperActivity.class));
        finish();
    }
}
