package com.jalmevik.yuelove;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.jalmevik.yuelove.base.ui.pref.YueLovePreferences;
import com.jalmevik.yuelove.data.UserInfo;

/**
 * Holds the session (token and user, restored from YueLovePreferences at start) and registers the
 * push services.
 */
public class YueLoveApplication extends Application {

    public static String token;
    public static UserInfo mUserInfo;
    public static YueLovePreferences mYueLovePreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        mYueLovePreferences = new YueLovePreferences(this);
        token = mYueLovePreferences.getToken();
        mUserInfo = mYueLovePreferences.getUserInfo();

        PushManager.getInstance().initialize(this, com.jalmevik.yuelove.push.PushService.class);
        PushManager.getInstance().registerPushIntentService(this, com.jalmevik.yuelove.push.PushIntentService.class);
    }

    /**
     * A session needs both the token and the user.
     */
    public static boolean isLogin() {
        return token != null && mUserInfo != null;
    }
}
