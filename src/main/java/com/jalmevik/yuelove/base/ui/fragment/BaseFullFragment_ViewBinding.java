/*
 * Binds BaseFullFragment's loading, error and empty views and sends error-view clicks to ontry();
 * unbind() clears those fields and the click listener. BaseFullFragment.setContentView creates it
 * through ButterKnife.bind(this, getView()) and keeps it as unbinder.
 */
package com.jalmevik.yuelove.base.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.widget.EmptyView;
import com.jalmevik.yuelove.base.ui.widget.ErrorView;
import com.jalmevik.yuelove.base.ui.widget.LoadingView;

public class BaseFullFragment_ViewBinding implements Unbinder {

    private BaseFullFragment target;

    private View errorView;

    @UiThread
    public BaseFullFragment_ViewBinding(final BaseFullFragment target, View source) {
        this.target = target;

        View view;
        target.mLvLoading = Utils.findRequiredViewAsType(source, R.id.fragment_full_id_loading_view,
                "field 'mLvLoading'", LoadingView.class);
        // The error view is looked up once and used twice: it is cast into mEvError and also given
        // the click listener, so both depend on this one id.
        view = Utils.findRequiredView(source, R.id.fragment_full_id_error_view,
                "field 'mEvError' and method 'ontry'");
        target.mEvError = Utils.castView(view, R.id.fragment_full_id_error_view,
                "field 'mEvError'", ErrorView.class);
        errorView = view;
        // The debouncing listener collapses near-simultaneous taps, so ontry() runs once for them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontry();
            }
        });
        target.mEvEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_full_id_empty_view,
                "field 'mEvEmpty'", EmptyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseFullFragment target = this.target;
        // A second unbind() throws; the fragment makes its one call behind a null check on
        // unbinder.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the bound fields are cleared, and mFlContentView keeps its value.
        target.mLvLoading = null;
        target.mEvError = null;
        target.mEvEmpty = null;

        errorView.setOnClickListener(null);
        errorView = null;
    }
}
