/*
 * A centred view that inflates the fixed layout_net_error; it has no methods to change what that
 * layout shows.
 */
package com.jalmevik.yuelove.base.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalmevik.yuelove.R;

/**
 * 网络错误
 */
public class ErrorView extends LinearLayout {
    public ErrorView(Context context) {
        super(context);
        init();
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        // With a null parent the XML root's layout attributes are ignored, so the child is added
        // with explicit WRAP_CONTENT size.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_net_error, null),
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
