/*
 * Wraps a subclass's layout in fragment_base_full, which puts a content frame beside loading,
 * error and empty views. initBaseViews builds this shell, and the subclass calls setContentView to
 * add its layout and bind the other three views. After that, showLoading, hideLoading, showError
 * and showEmpty each leave one of the four visible. A click on the error view goes to the
 * OnRetryListener.
 */
package com.jalmevik.yuelove.base.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.widget.EmptyView;
import com.jalmevik.yuelove.base.ui.widget.ErrorView;
import com.jalmevik.yuelove.base.ui.widget.LoadingView;

public abstract class BaseFullFragment extends BaseFragment {

    @BindView(R.id.fragment_full_id_loading_view)
    public LoadingView mLvLoading;
    @BindView(R.id.fragment_full_id_error_view)
    public ErrorView mEvError;
    @BindView(R.id.fragment_full_id_empty_view)
    public EmptyView mEvEmpty;

    /**
     * It is found with findViewById in initBaseViews rather than bound, so it exists before
     * setContentView and unbind does not clear it.
     */
    public FrameLayout mFlContentView;

    public Unbinder unbinder;

    public OnRetryListener mOnRetryListener;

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

    @Override
    protected View initBaseViews() {
        // Inflated without a parent; AbsFragment returns it from onCreateView and the framework
        // attaches it.
        View fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base_full, null);
        mFlContentView = fragmentView.findViewById(R.id.fragment_full_id_content);
        return fragmentView;
    }

    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
        mFlContentView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binds against the whole fragment view, not the inflated child, so the loading, error and
        // empty views outside the content frame are found. Those fields stay null until this runs,
        // so the state methods need it first. getView() already works during onCreateView because
        // AbsFragment returns its cache.
        unbinder = ButterKnife.bind(this, getView());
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
        // Hiding and stopping together ends the animation that showLoading started.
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
        mEvEmpty.show(iconId, strId);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.mOnRetryListener = onRetryListener;
    }

    @OnClick(R.id.fragment_full_id_error_view)
    public void ontry() {
        // Does nothing when no retry listener is set.
        if (mOnRetryListener != null)
            mOnRetryListener.onRetry();
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
