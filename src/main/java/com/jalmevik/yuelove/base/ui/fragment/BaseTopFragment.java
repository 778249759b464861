/*
 * Works like BaseFullFragment with a title bar added: fragment_base_top holds a title TextView, a
 * content frame and loading, error and empty views. initBaseViews builds the shell, and
 * setContentView adds the subclass layout into the frame and binds the rest. The show and hide
 * methods choose which of the four areas is visible, and setTitle reveals the title. Clicks on the
 * error view go to the OnRetryListener.
 */
package com.jalmevik.yuelove.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.widget.EmptyView;
import com.jalmevik.yuelove.base.ui.widget.ErrorView;
import com.jalmevik.yuelove.base.ui.widget.LoadingView;

/**
 * 带标题栏的Fragment
 */
public abstract class BaseTopFragment extends BaseFragment {

    /**
     * Found with findViewById in initBaseViews, so it exists before binding and unbind leaves it
     * set.
     */
    public FrameLayout mFlContentView;
    @BindView(R.id.fragment_top_id_title)
    public TextView mTvTitle;
    @BindView(R.id.fragment_top_id_loading_view)
    public LoadingView mLvLoading;
    @BindView(R.id.fragment_top_id_error_view)
    public ErrorView mEvError;
    @BindView(R.id.fragment_top_id_empty_view)
    public EmptyView mEvEmpty;

    public Unbinder unbinder;

    public OnRetryListener mOnRetryListener;


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected View initBaseViews() {
        View fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base_top, null);
        mFlContentView = fragmentView.findViewById(R.id.fragment_top_id_content);
        return fragmentView;
    }

    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
        mFlContentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binds against the whole fragment view so the title and overlay views outside the frame
        // are found. Until this runs, mTvTitle and the overlay fields are null, so setTitle and
        // the state methods must come after it.
        unbinder = ButterKnife.bind(this, getView());
    }

    public void setTitle(String title) {
        // The title is made visible only here, so it keeps the layout's visibility until a title
        // is set.
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    @OnClick(R.id.fragment_top_id_error_view)
    public void ontry() {
        if (mOnRetryListener != null)
            mOnRetryListener.onRetry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bound views live in AbsFragment's cached view, which a new onCreateView reuses, so
        // they are unbound only when the fragment itself goes. Loading stops first: unbind clears
        // mLvLoading. unbinder stays null if setContentView never ran.
        if (mLvLoading != null)
            mLvLoading.stop();
        if (unbinder != null)
            unbinder.unbind();
    }

    public void showLoading() {
        mFlContentView.setVisibility(View.GONE);
        mEvError.setVisibility(View.GONE);
        mEvEmpty.setVisibility(View.GONE);

        mLvLoading.setVisibility(View.VISIBLE);
        mLvLoading.start();
    }

    public void hideLoading() {
        mFlContentView.setVisibility(View.VISIBLE);
        mEvError.setVisibility(View.GONE);
        mEvEmpty.setVisibility(View.GONE);

        mLvLoading.setVisibility(View.GONE);
        mLvLoading.stop();
    }

    public void showError() {
        mFlContentView.setVisibility(View.GONE);
        mEvError.setVisibility(View.VISIBLE);

        mLvLoading.setVisibility(View.GONE);
        mEvEmpty.setVisibility(View.GONE);
    }

    public void showEmpty(int iconId, int strId) {
        mFlContentView.setVisibility(View.GONE);
        mEvError.setVisibility(View.GONE);

        mLvLoading.setVisibility(View.GONE);
        mEvEmpty.setVisibility(View.VISIBLE);
        // The icon and string resource ids are passed straight to EmptyView.show.
        mEvEmpty.show(iconId, strId);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.mOnRetryListener = onRetryListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnRetryListener {
        void onRetry();
    }
}
