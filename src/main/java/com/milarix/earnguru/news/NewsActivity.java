/*
 * Loads the stored newsApi address into a WebView and keeps link navigation inside it; back
 * restarts SuperActivity.
 */
package com.milarix.earnguru.news;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.milarix.earnguru.R;
import com.milarix.earnguru.SuperActivity;

/**
 * Shows the news page at the stored newsApi address.
 */
public class NewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        WebView webView = findViewById(R.id.newsWebView);
        // Without a WebViewClient, tapped links would open in an outside browser; this one keeps
        // them in the view. JavaScript stays off, which is the WebView default.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE).getString("newsApi", ""));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(NewsActivity.this, SuperActivity.class));
        finish();
    }
}
