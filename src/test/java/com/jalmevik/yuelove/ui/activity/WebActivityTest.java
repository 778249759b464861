package com.jalmevik.yuelove.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J29: web pages: the anti-fraud guide from the "我的" tab and the user agreement from the settings. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.signIn(TestApp.user("小周", "1", "31", "江苏省", "南京市"));
    }

    private static void assertPage(Intent intent, String title, String url) {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, web.mTvTitle.getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_id_webview)).getLastLoadedUrl());
    }

    @Test
    public void antiFraudGuideAndUserAgreement() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTlTab.getTabAt(3).select();
        main.findViewById(R.id.mine_id_pian).performClick();
        ShadowLooper.idleMainLooper();
        assertPage(shadowOf(main).getNextStartedActivity(), "防骗指南", "http://www.example-site.example/defend.html");

        main.findViewById(R.id.mine_id_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.setting_id_xieyi).performClick();
        assertPage(shadowOf(setting).getNextStartedActivity(), "用户协议", "http://www.app-site.example/disclaimer.html ");
    }
}
