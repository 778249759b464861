package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.constant.CstIntentKey;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebActivity extends BaseTopActivity {
    private String mUrl;
    private String mTitle;

    @Override
    public void init(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra(CstIntentKey.URL);
        mTitle = getIntent().getStringExtra(CstIntentKey.TITLE);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    public void initViews() {
        setTitle(mTitle);
        WebView webView = findViewById(R.id.web_id_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(mUrl);
    }
}
