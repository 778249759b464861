/*
 * Shows an image captcha for a mobile number and hands the typed answer to a listener. onCreate
 * loads the image from the captcha URL with the number and a millisecond timestamp appended, and
 * tapping the image reloads it the same way. Cancel closes the dialog; confirm closes it and then
 * passes the entered text to the listener, if one is set.
 */
package com.jalmevik.yuelove.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.constant.API_URL;

public class CaptchaDialog extends Dialog {

    @BindView(R.id.captcha_id_code)
    public EditText mEtCode;
    @BindView(R.id.captcha_id_img)
    public ImageView mCaptchaImg;

    OnCaptchaConfirmListener mOnCaptchaConfirmListener;
    /**
     * Set only by the constructor that takes a mobile number; the other constructors leave it
     * null.
     */
    private String mMobile;

    public OnCaptchaConfirmListener getmOnCaptchaConfirmListener() {
        return mOnCaptchaConfirmListener;
    }

    public void setOnCaptchaConfirmListener(OnCaptchaConfirmListener mOnCaptchaConfirmListener) {
        this.mOnCaptchaConfirmListener = mOnCaptchaConfirmListener;
    }

    public CaptchaDialog(@NonNull Context context) {
        super(context);
    }

    public CaptchaDialog(@NonNull Context context, int themeResId, String mobile) {
        super(context, themeResId);
        mMobile=mobile;
    }

    public CaptchaDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_captcha);
        // Must follow setContentView, because the bindings look up views in the dialog's window.
        ButterKnife.bind(this);
        // The changing t parameter gives each request a distinct URL, so Glide fetches a fresh
        // image instead of reusing a cached one.
        Glide.with(getContext())
                .load(API_URL.CAPTCHA_URL+mMobile+"&t="+System.currentTimeMillis())
                .into(mCaptchaImg);
    }

    @OnClick(R.id.captcha_id_img)
    public void onCaptcha(){
        Glide.with(getContext())
                .load(API_URL.CAPTCHA_URL+mMobile+"&t="+System.currentTimeMillis())
                .into(mCaptchaImg);
    }

    @OnClick(R.id.captcha_id_cancel)
    public void cancelDialog(){
        cancel();
    }

    @OnClick(R.id.captcha_id_confirm)
    public void confirm(){
        // The EditText field stays bound after cancel, so its text can still be read here.
        cancel();
        if (mOnCaptchaConfirmListener!=null){
            mOnCaptchaConfirmListener.onConfirm(mEtCode.getText().toString());
        }
    }

    public interface OnCaptchaConfirmListener{
        void onConfirm(String captchaCode);
    }
}
