/*
 * Shows a modal spinner: show() starts an endless rotation of the loading image from dialog_wait,
 * and dismiss() cancels it. The window background is made transparent so only the layout draws,
 * and touches outside the dialog don't close it.
 */
package com.jalmevik.yuelove.base.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevik.yuelove.R;

/**
 * 等等请求结果
 */

public class WaitDialog extends Dialog {

    @BindView(R.id.loading_view_id_iv)
    public ImageView mIvLoading;

    /**
     * Holds the animator from the latest start() so that stop() can cancel it; each start()
     * replaces it.
     */
    private ObjectAnimator mAnimator;

    public WaitDialog(Context context) {
        super(context);
    }

    public WaitDialog(Context context, boolean cancelable,
                       DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_wait);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // On first use super.show() runs onCreate, which binds mIvLoading, so start() has to come
        // after it.
        super.show();
        start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stop();
    }

    public void start() {
        if (mIvLoading != null) {
            // One turn from 0 to 360 degrees every 1000 ms with a linear interpolator gives a
            // steady 360 degrees a second, repeated until cancelled.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvLoading, "rotation", 0, 360);
            animator.setDuration(1000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setStartDelay(0);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            mAnimator = animator;
        }
    }


    public void stop() {
        if (mIvLoading != null)
            mIvLoading.clearAnimation();
        if (mAnimator != null)
            mAnimator.cancel();
    }
}
