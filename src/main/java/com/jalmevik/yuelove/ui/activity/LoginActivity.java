/*
 * Runs the login screen, which offers a phone number with an SMS code or WeChat authorization.
 * Getting a code first asks for a captcha in a dialog, then requests the code and starts a
 * 60-second countdown that disables the get-code button. Logging in sends the mobile and code; on
 * a response it either opens the first-login appearance screen or stores the token and user info
 * and goes to the main screen. The countdown's subscription and the WeChat receiver are activity
 * state released in onDestroy, and a login broadcast closes the screen.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.data.ImContactInfo;
import com.jalmevik.yuelove.data.resp.LoginResp;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.ui.dialog.CaptchaDialog;
import com.jalmevik.yuelove.util.UtilKeyboard;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseTopActivity {
    @BindView(R.id.login_id_mobile)
    public EditText mEtMobile;
    @BindView(R.id.login_id_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.login_id_code)
    public EditText mEtCode;

    /**
     * 微信登录
     */

    private IWXAPI api;

    /**
     * Application id used both when creating the API object and on each registration, including
     * the re-registration done by the receiver.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Payload of the latest completed login, overwritten each time a login response arrives.
     */
    private LoginResp mLoginResp;

    private Observable intervalObservable;

    /**
     * Captured in the countdown observer's onSubscribe so onDestroy can stop a countdown that is
     * still running.
     */
    private Disposable intervalDisposable;

    private BroadcastReceiver mWxReceiver;

    /**
     * Seconds left in the get-code countdown; it counts from 60 down to 0 and is reset to 60 when
     * it reaches 0, so the next countdown starts from a full minute.
     */
    public int time = 60;

    /**
     * Creates the WeChat API object, registers the app id, and keeps a receiver that registers it
     * again whenever the refresh broadcast arrives; api must be set before wxLogin runs, and the
     * receiver is kept in a field so onDestroy can unregister it.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(APP_ID);

        //建议动态监听微信启动广播进行注册到微信
        mWxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        };
        registerReceiver(mWxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initViews() {
        setTitle("登录");
        // Prefills the mobile saved after the last successful login and moves the cursor to its
        // end; a blank stored value leaves the field empty.
        String lastLoginMobile = YueLoveApplication.mYueLovePreferences.getLastLoginMobile();
        if (UtilString.isNotBlank(lastLoginMobile)) {
            mEtMobile.setText(lastLoginMobile);
            mEtMobile.setSelection(lastLoginMobile.length());
        }
        regToWx();
        // Subscribes to the login action handled in onReceive.
        registerAction(BroadcastManager.LOGIN_BROADCAST_ACTION);
        UtilKeyboard.showKeyboard(mEtMobile);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @OnClick(R.id.login_id_wx)
    public void wxLogin() {
        // Returns early with a hint when WeChat is not installed, because the authorization
        // request is sent to that app.
        if (!api.isWXAppInstalled()) {
            UtilToast.toast(this, "请先下载微信");
            return;
        }
         /*发送授权登录信息*/
        final SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        //自定义信息
        req.state = System.currentTimeMillis() + "";
        //向微信发送请求
        api.sendReq(req);
    }

    @OnClick(R.id.login_id_confirm)
    public void login() {
        // Only blankness is checked here; any non-blank mobile and code go to the server
        // unchanged.
        final String mobile = mEtMobile.getText().toString();
        if (UtilString.isBlank(mobile)) {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = mEtCode.getText().toString();
        if (UtilString.isBlank(code)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
            return;
        }
        final WaitDialog dialog = new WaitDialog(this);
        // Both network requests in this class follow one pattern: the wait dialog opens in onStart
        // and is cancelled on completion, exception or network error, each time after the
        // listener's base handling.
        Observable loginObservable = ApiManager.getInstence().login(mobile, code, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onComplete(BaseResponse baseResponse) {
                super.onComplete(baseResponse);
                dialog.cancel();
                // A null payload ends the flow with only the dialog closed; otherwise the mobile
                // is saved for the next prefill, and state "0" marks a first login that goes to
                // the appearance setup screen instead of the main screen.
                mLoginResp = (LoginResp) baseResponse.getData();
                if (mLoginResp != null) {
                    YueLoveApplication.mYueLovePreferences.setLastLoginMobile(mobile);
                    if ("0".equals(mLoginResp.getState())) {//首次登录
                        IntentManager.goAppearanceFirstActivity(LoginActivity.this, mLoginResp);
                    } else {
                        loginSuccess(mLoginResp);
                    }
                }

            }

            @Override
            public void onException(Throwable t) {
                super.onException(t);
                dialog.cancel();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                dialog.cancel();
            }
        });
        attachUnsubscribeList(loginObservable);
    }

    @OnClick(R.id.login_id_get_code)
    public void getCode() {
        final String mobile = mEtMobile.getText().toString();
        if (UtilString.isBlank(mobile)) {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The captcha dialog comes first; the code request runs only from its confirm callback,
        // using the captcha the user typed.
        CaptchaDialog captchaDialog = new CaptchaDialog(LoginActivity.this, R.style.commonDialog, mobile);
        captchaDialog.show();
        captchaDialog.setOnCaptchaConfirmListener(new CaptchaDialog.OnCaptchaConfirmListener() {
            @Override
            public void onConfirm(String captcha) {
                final WaitDialog dialog = new WaitDialog(LoginActivity.this, R.style.commonDialog);

                Observable verifyCodeObservable = ApiManager.getInstence().getVerifyCode(mobile, captcha,"USER_TOKEN", new YueLoveListener(LoginActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onComplete(BaseResponse baseResponse) {
                        super.onComplete(baseResponse);
                        dialog.cancel();
                        UtilToast.toast(mContext, "验证码已发送！");
                        // Disables the button, then ticks at once and every second after that;
                        // take(60) stops after 60 ticks, so time shows 59s, 58s, ... down to 0s,
                        // and on that 60th tick the label is restored and the button is enabled
                        // again.
                        mTvGetCode.setEnabled(false);
                        intervalObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
                        intervalObservable.take(60)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        intervalDisposable = d;
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        time--;
                                        // Null checks cover ticks that arrive after unbind has
                                        // cleared the view field.
                                        if (mTvGetCode != null) {
                                            mTvGetCode.setText(time + "s");
                                        }
                                        if (0 == time) {
                                            time = 60;
                                            if (mTvGetCode != null) {
                                                mTvGetCode.setEnabled(true);
                                                mTvGetCode.setText("获取验证码");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onException(Throwable t) {
                        super.onException(t);
                        dialog.cancel();
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                        dialog.cancel();
                    }
                });
                attachUnsubscribeList(verifyCodeObservable);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop the countdown so it no longer runs after the screen is gone
        if (null != intervalDisposable) {
            intervalDisposable.dispose();
        }
        if (null != mWxReceiver) {
            unregisterReceiver(mWxReceiver);
        }
    }

    @Override
    protected void onReceive(Intent intent) {
        super.onReceive(intent);
        // Only the login action registered in initViews closes the screen; other actions go no
        // further than the base handling.
        if (BroadcastManager.LOGIN_BROADCAST_ACTION.equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * Stores chat contact info keyed by the getNeteaseAccid value, only when that value is
     * non-blank. It then saves the token and user info both in preferences and in the
     * application's static fields, broadcasts login success and opens the main screen.
     */
    private void loginSuccess(LoginResp loginResp) {
        if(UtilString.isNotBlank(loginResp.getUserInfo().getNeteaseAccid())){
            YueLoveApplication.mYueLovePreferences.setImContactInfo(loginResp.getUserInfo().getNeteaseAccid(),new ImContactInfo(loginResp.getUserInfo().getNickname(),
                    loginResp.getUserInfo().getOpenId(),loginResp.getUserInfo().getAvatar(),loginResp.getUserInfo().getNeteaseAccid()));
        }
        YueLoveApplication.mYueLovePreferences.setToken(loginResp.getToken());
        YueLoveApplication.mYueLovePreferences.setUserInfo(loginResp.getUserInfo());
        YueLoveApplication.token = loginResp.getToken();
        YueLoveApplication.mUserInfo = loginResp.getUserInfo();
        BroadcastManager.sendLoginSuccessBroadcast(LoginActivity.this);
        IntentManager.goMainActivity(LoginActivity.this);
    }
}
