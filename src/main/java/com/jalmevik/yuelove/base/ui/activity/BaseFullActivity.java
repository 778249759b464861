/*
 * Puts a subclass layout inside activity_base_full and binds its views, so each subclass gets the
 * shared content frame and state views without a title bar.
 */
package com.jalmevik.yuelove.base.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.jalmevik.yuelove.R;

/**
 * Activity without a title bar: only the content frame and the state views.
 */
public abstract class BaseFullActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout is inflated with no parent and added to the frame at match_parent in
        // both directions, so the layout params on its own root are not used.
        View baseView = LayoutInflater.from(this).inflate(R.layout.activity_base_full, null);
        FrameLayout contentView = baseView.findViewById(R.id.base_full_id_content);
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        contentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(baseView);
        // Binding must follow super.setContentView, since ButterKnife searches the window's decor
        // view, which holds the views only once the content is set.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Hides the status bar.
     */
    public void fullScreen() {
        // Flag and mask are both FLAG_FULLSCREEN, so only that bit of the window flags changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
