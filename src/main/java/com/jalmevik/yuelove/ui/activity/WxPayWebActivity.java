/*
 * Loads the WeChat H5 pay URL in a JavaScript-enabled WebView and adds a Referer header only when
 * a refer extra is present.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.constant.CstIntentKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the WeChat H5 pay page ("url" extra), sending the "refer" extra as Referer when given.
 */
public class WxPayWebActivity extends BaseTopActivity {
    private String mUrl;
    private String mRefer;

    @Override
    public void init(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra(CstIntentKey.URL);
        // Null when the caller sent no refer; initViews then loads without extra headers.
        mRefer = getIntent().getStringExtra(CstIntentKey.REFER);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_wx_pay_web);
    }

    @Override
    public void initViews() {
        setTitle("微信支付");
        WebView webView = findViewById(R.id.wx_pay_web_id_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps page navigation inside this WebView rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        if (mRefer != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", mRefer);
            // The header goes with this initial load.
            webView.loadUrl(mUrl, headers);
        } else {
            webView.loadUrl(mUrl);
        }
    }
}
