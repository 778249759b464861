package com.jalmevik.yuelove.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.data.ImContactInfo;
import com.jalmevik.yuelove.data.resp.LoginResp;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilString;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answer to the login request sent by LoginActivity. An authorised code is
 * exchanged with ApiManager.wxLogin and then handled as a phone login; the screen always closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Same app id as LoginActivity.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Sent as the query "type" of /api/third/login; the code does not fix the value.
     */
    private static final int WX_LOGIN_TYPE = 1;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // An intent that carries no WeChat answer gets no callback, so close here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only an authorised login answer goes on; a refusal, a cancel or any other answer closes.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            wxLogin(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    /**
     * Closes in every callback, so the result is handled before the screen goes.
     */
    private void wxLogin(String code) {
        ApiManager.getInstence().wxLogin(code, WX_LOGIN_TYPE, new YueLoveListener(this) {
            @Override
            public void onComplete(BaseResponse baseResponse) {
                super.onComplete(baseResponse);
                // As LoginActivity: state "0" marks a first login, which goes to the
                // appearance-first screen; otherwise the session is stored.
                LoginResp loginResp = (LoginResp) baseResponse.getData();
                if (loginResp != null) {
                    if ("0".equals(loginResp.getState())) {//首次登录
                        IntentManager.goAppearanceFirstActivity(WXEntryActivity.this, loginResp);
                    } else {
                        loginSuccess(loginResp);
                    }
                }
                finish();
            }

            @Override
            public void onException(Throwable t) {
                super.onException(t);
                finish();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                finish();
            }
        });
    }

    /**
     * The steps of LoginActivity.loginSuccess.
     */
    private void loginSuccess(LoginResp loginResp) {
        if (UtilString.isNotBlank(loginResp.getUserInfo().getNeteaseAccid())) {
            YueLoveApplication.mYueLovePreferences.setImContactInfo(loginResp.getUserInfo().getNeteaseAccid(), new ImContactInfo(loginResp.getUserInfo().getNickname(),
                    loginResp.getUserInfo().getOpenId(), loginResp.getUserInfo().getAvatar(), loginResp.getUserInfo().getNeteaseAccid()));
        }
        YueLoveApplication.mYueLovePreferences.setToken(loginResp.getToken());
        YueLoveApplication.mYueLovePreferences.setUserInfo(loginResp.getUserInfo());
        YueLoveApplication.token = loginResp.getToken();
        YueLoveApplication.mUserInfo = loginResp.getUserInfo();
        BroadcastManager.sendLoginSuccessBroadcast(WXEntryActivity.this);
        IntentManager.goMainActivity(WXEntryActivity.this);
    }
}
