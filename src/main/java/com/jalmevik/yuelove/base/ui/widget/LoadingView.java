/*
 * Shows a loading spinner: a centred inflated layout whose image is turned by an animator. start
 * and stop work on the same image, and mAnimator keeps the most recent animator, so stop can
 * cancel it.
 */
package com.jalmevik.yuelove.base.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmevik.yuelove.R;

/**
 * 加载中
 */
public class LoadingView extends LinearLayout {

    /**
     * Holds the last animator made by start; it stays set after stop, so a later stop cancels it
     * again.
     */
    private ObjectAnimator mAnimator;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_view, null),
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Every call builds and starts a new animator on the same image, after stopping the one before
     * (showError hides the view without stopping it).
     */
    public void start() {
        // Stopping first keeps repeated start calls from stacking rotations on the same image.
        stop();
        ImageView iv = findViewById(R.id.loading_view_id_iv);
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360f);
        // With 0 to 360 degrees over 1000 ms, linear and repeating forever, the image makes one
        // even turn each second.
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setStartDelay(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        mAnimator = animator;
    }

    public void stop() {
        ImageView iv = findViewById(R.id.loading_view_id_iv);
        // This clears any view Animation on the image; the ObjectAnimator is stopped separately
        // below, and cancel leaves the image at whatever angle it reached.
        iv.clearAnimation();
        if (mAnimator != null)
            mAnimator.cancel();
    }
}
