package com.jalmevik.yuelove.base.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmevik.yuelove.R;

/**
 * 带标题栏的Activity: a bar with a back button, a title and an optional right-hand text button
 * above the content frame.
 */
public abstract class BaseTopActivity extends BaseActivity {

    public TextView mTvTitle;
    public TextView mTvRight;

    public OnClickRightListener mOnClickRightListener;

    @Override
    public void setContentView(int layoutResID) {
        View baseView = LayoutInflater.from(this).inflate(R.layout.activity_base_top, null);
        FrameLayout contentView = baseView.findViewById(R.id.base_top_id_content);
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        contentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(baseView);
        // Binds the subclass's views together with the bar and state views of the base layout.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Writes the bar title. It needs setContentView to have bound the bar first.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Shows the right-hand text button; a tap calls the listener.
     */
    public void setRight(String text, OnClickRightListener onClickRightListener) {
        this.mOnClickRightListener = onClickRightListener;
        mTvRight.setText(text);
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void back() {
        finish();
    }

    public void right() {
        if (mOnClickRightListener != null)
            mOnClickRightListener.onRight();
    }

    public interface OnClickRightListener {
        void onRight();
    }
}
