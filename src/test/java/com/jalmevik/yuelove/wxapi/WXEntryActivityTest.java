package com.jalmevik.yuelove.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.data.resp.LoginResp;
import com.jalmevik.yuelove.ui.activity.AppearanceFirstActivity;
import com.jalmevik.yuelove.ui.activity.LoginActivity;
import com.jalmevik.yuelove.ui.activity.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: WeChat login; the test plays WeChat, whose answer reaches WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    @Test
    public void weChatAnswerSignsTheUserIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_id_wx).performClick();
        assertEquals("请先下载微信", ShadowToast.getTextOfLatestToast());

        String code = "wx" + TestApp.mobile();
        WXEntryActivity entry = answer(code);
        Intent first = TestApp.started(entry);
        assertEquals(AppearanceFirstActivity.class.getName(), first.getComponent().getClassName());
        LoginResp resp = (LoginResp) first.getSerializableExtra("data");
        assertEquals("0", resp.getState());
        assertTrue(entry.isFinishing());

        // with the profile complete, the same WeChat identity signs in
        TestApp.post("/api/user/update", resp.getToken(), "{\"nickname\":\"阿微\",\"gender\":\"1\",\"avatar\":\"a.png\"}");
        entry = answer(code);
        assertEquals(MainActivity.class.getName(), TestApp.started(entry).getComponent().getClassName());
        assertEquals(YueLoveApplication.token, YueLoveApplication.mYueLovePreferences.getToken());
        assertEquals(resp.getUserInfo().getOpenId(), YueLoveApplication.mUserInfo.getOpenId());
        assertEquals("阿微", YueLoveApplication.mYueLovePreferences.getUserInfo().getNickname());
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing()); // the login broadcast
    }

    /** WeChat's side: an authorised SendAuth answer sent through the SDK's channel to this app. */
    private static WXEntryActivity answer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }
}
