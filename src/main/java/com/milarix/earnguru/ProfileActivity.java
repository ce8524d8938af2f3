/*
 * Fills the profile screen in one pass from "ADMIN PREFERENCES": text from stored strings, the
 * coin count from a stored int, and fixed labels in front. Nothing is fetched here, so it shows
 * whatever was last saved. Back restarts SuperActivity and closes this screen.
 */
package com.milarix.earnguru;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the user's record as SuperActivity stored it under "ADMIN PREFERENCES".
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Missing keys fall back to empty text or 0, so the screen still renders before anything
        // is saved, e.g. "0 Coins" and "Total Referrals: ". coin is read with getInt and the rest
        // with getString, so a key saved with the other type makes SharedPreferences throw
        // ClassCastException.
        SharedPreferences preferences = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        ((TextView) findViewById(R.id.profileName)).setText(preferences.getString("userName", ""));
        ((TextView) findViewById(R.id.profileMobile)).setText(preferences.getString("userMobile", ""));
        ((TextView) findViewById(R.id.profileEmail)).setText(preferences.getString("userEmail", ""));
        ((TextView) findViewById(R.id.profileCity)).setText(preferences.getString("city", ""));
        ((TextView) findViewById(R.id.profileCoins)).setText(preferences.getInt("coin", 0) + " Coins");
        ((TextView) findViewById(R.id.profileReferCode)).setText("Referral Code: " + preferences.getString("referCode", ""));
        ((TextView) findViewById(R.id.profileReferals)).setText("Total Referrals: " + preferences.getString("totalreferals", ""));
        ((TextView) findViewById(R.id.profilePaid)).setText("Total Paid: " + preferences.getString("totalPaid", ""));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ProfileActivity.this, SuperActivity.class));
        finish();
    }
}
