/*
 * Lets the user bind a phone number by first requesting a verification code and then submitting
 * the number plus code. getCode checks the number and shows a captcha dialog. Once the captcha is
 * confirmed, it requests the code; on success it disables the get-code label and runs a one-second
 * countdown that rewrites the label and re-enables it at zero. bind checks both inputs, submits
 * them and closes the screen on success. Each request shows a wait dialog from its listener's
 * onStart and cancels it on completion, exception or network error, while onDestroy disposes the
 * countdown held in intervalDisposable.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.ui.dialog.CaptchaDialog;
import com.jalmevik.yuelove.util.UtilString;
import com.jalmevik.yuelove.util.UtilToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseTopActivity {

    @BindView(R.id.bind_phone_id_mobile)
    public EditText mEtMobile;

    @BindView(R.id.bind_phone_id_get_code)
    public TextView mTvGetCode;

    @BindView(R.id.bind_phone_id_code)
    public EditText mEtCode;

    /**
     * Reassigned each time a code is sent; the subscription that must be stopped is tracked
     * separately in intervalDisposable.
     */
    private Observable intervalObservable;

    /**
     * Set in onSubscribe so onDestroy can stop the countdown; only the most recent countdown is
     * kept.
     */
    private Disposable intervalDisposable;

    /**
     * Seconds shown on the label; counts from 60 down to 0 during a countdown and is set back to
     * 60 at zero, ready for the next one.
     */
    public int time = 60;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        setTitle("绑定手机");
    }

    /**
     * Both fields must be non-blank before the request is sent; each empty field stops the method
     * with its own toast.
     */
    @OnClick(R.id.bind_phone_id_confirm)
    public void bind() {
        String mobile = mEtMobile.getText().toString();
        if (UtilString.isBlank(mobile)) {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = mEtCode.getText().toString();
        if (UtilString.isBlank(code)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown by the listener's onStart and cancelled on each of the three terminal callbacks
        // below.
        WaitDialog dialog = new WaitDialog(this);

        Observable observable = ApiManager.getInstence().bindPhone(mobile, code, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                dialog.cancel();

                UtilToast.toast(mContext, "绑定成功");
                BindPhoneActivity.this.finish();
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                dialog.cancel();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                dialog.cancel();
            }
        });

        attachUnsubscribeList(observable);
    }

    @OnClick(R.id.bind_phone_id_get_code)
    public void getCode() {
        final String mobile = mEtMobile.getText().toString();
        if (UtilString.isBlank(mobile)) {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return;
        }


        // The number goes into the captcha dialog; the code request only starts when its confirm
        // listener fires with the entered captcha.
        CaptchaDialog captchaDialog = new CaptchaDialog(this, R.style.commonDialog, mobile);
        captchaDialog.show();
        captchaDialog.setOnCaptchaConfirmListener(new CaptchaDialog.OnCaptchaConfirmListener() {
            @Override
            public void onConfirm(String captcha) {
                WaitDialog dialog = new WaitDialog(BindPhoneActivity.this, R.style.commonDialog);
                // "USER_TOKEN" is sent as a fixed value alongside the number and captcha.
                Observable getVerifyCodeObservable = ApiManager.getInstence().getVerifyCode(mobile, captcha, "USER_TOKEN", new YueLoveListener(BindPhoneActivity.this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onComplete(BaseResponse response) {
                        super.onComplete(response);
                        dialog.cancel();

                        UtilToast.toast(mContext, "验证码已发送！");

                        // Disabled before the countdown starts, so no second code can be requested
                        // while it runs.
                        mTvGetCode.setEnabled(false);

                        // Emits immediately and then once per second; take(60) ends it after 60
                        // ticks.
                        intervalObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
                        intervalObservable.take(60L)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        intervalDisposable = d;
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        // Example: the first tick at 0 s sets time to 59 and the
                                        // label to "59s"; the 60th tick, at about 59 s, brings
                                        // time to 0, which resets it to 60 and re-enables the
                                        // label with its original text.
                                        time--;
                                        // The view field can be nulled by unbinding while ticks
                                        // are still arriving, so every access is guarded.
                                        if (mTvGetCode != null) {
                                            mTvGetCode.setText(time + "s");
                                        }
                                        if (time == 0) {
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
                    public void onException(Throwable e) {
                        super.onException(e);
                        dialog.cancel();
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                        dialog.cancel();
                    }
                });

                attachUnsubscribeList(getVerifyCodeObservable);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent; disposing stops ticks from reaching a destroyed
        // activity.
        if (intervalDisposable != null) {
            intervalDisposable.dispose();
        }
    }
}
