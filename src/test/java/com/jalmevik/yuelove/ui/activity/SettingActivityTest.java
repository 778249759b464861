package com.jalmevik.yuelove.ui.activity;

import android.content.Intent;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.YueLoveApplication;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: logging out from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    @Test
    public void logoutClearsSessionClosesMainAndShowsLogin() throws Exception {
        TestApp.signIn(TestApp.user("小青", "2", "22", "广东省", "广州市"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> NimUIKit.getAccount() != null);
        main.findViewById(R.id.mine_id_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        setting.findViewById(R.id.login_id_exit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        assertNull(YueLoveApplication.mYueLovePreferences.getToken());
        assertNull(YueLoveApplication.mYueLovePreferences.getUserInfo());
        assertNull(YueLoveApplication.token);
        assertNull(YueLoveApplication.mUserInfo);
        assertNull(NimUIKit.getAccount());
    }
}
