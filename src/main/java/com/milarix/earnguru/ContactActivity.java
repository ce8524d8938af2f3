/*
 * Reads the contact address stored under "ADMIN PREFERENCES" and shows it; the button sends it to
 * an email app as a mailto: SENDTO intent, and back returns to SuperActivity.
 */
package com.milarix.earnguru;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's contact email and opens an email to it.
 */
public class ContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // An unset appEmail gives an empty string, so the text stays blank and the intent carries
        // a bare "mailto:".
        final String email = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE).getString("appEmail", "");
        ((TextView) findViewById(R.id.contactEmail)).setText(email);
        findViewById(R.id.emailBtn).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))));
    }

    @Override
    public void onBackPressed() {
        // Back starts SuperActivity anew instead of popping the stack, and finish removes this
        // screen.
        startActivity(new Intent(ContactActivity.this, SuperActivity.class));
        finish();
    }
}
