package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.base.BaseActivity;

/**
 * Shows the web page of the extra "webUrl" under the title of the extra "toolBarName" (banners,
 * adverts, terms, help pages).
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setTextTitle(getIntent().getStringExtra("toolBarName"), true);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
