/*
 * Checks that two entry points open the web screen with the expected title and page address. The
 * anti-fraud guide opens from the main screen's mine tab, and the user agreement opens through the
 * settings screen.
 */
package com.jalmevik.yuelove.ui.activity;

import android.webkit.WebView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J29: web pages: the anti-fraud guide from the "我的" tab and the user agreement from the settings. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /**
     * Compares the title text and the last URL that the shadow WebView was asked to load.
     */
    private static void assertPage(WebActivity web, String title, String url) {
        assertEquals(title, web.mTvTitle.getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_id_webview)).getLastLoadedUrl());
    }

    @Test
    public void antiFraudGuideAndUserAgreement() throws Exception {
        // Opens the main screen on tab index 3, the tab holding the mine page and its links.
        MainActivity main = TestApp.main(TestApp.user("小周", "1", "31", "江苏省", "南京市"), 3);
        assertPage(TestApp.open(main, R.id.mine_id_pian, WebActivity.class), "防骗指南",
                "http://www.example-site.example/defend.html");

        SettingActivity setting = TestApp.open(main, R.id.mine_id_setting, SettingActivity.class);
        assertPage(TestApp.open(setting, R.id.setting_id_xieyi, WebActivity.class), "用户协议",
                "http://www.app-site.example/disclaimer.html ");
    }
}
