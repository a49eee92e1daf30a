package com.taltevan.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.taltevan.R;

/**
 * Opens the web page whose URL comes in the "id" extra, such as an organisation's Facebook or
 * Instagram page. Links stay inside this WebView.
 */
public class WebViewActivity extends AppCompatActivity {

    WebView webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webUrl = findViewById(R.id.webUrl);
        webUrl.setWebViewClient(new WebViewClient());
        webUrl.getSettings().setJavaScriptEnabled(true);
        webUrl.loadUrl(getIntent().getStringExtra("id"));
    }
}
