/*
 * Binds BaseTopFragment's loading, error, empty and title views and sends error-view clicks to
 * ontry(); unbind() nulls the four fields and removes the click listener. setContentView creates
 * it through ButterKnife.bind(this, getView()) and stores it in unbinder.
 */
package com.jalmevik.yuelove.base.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.widget.EmptyView;
import com.jalmevik.yuelove.base.ui.widget.ErrorView;
import com.jalmevik.yuelove.base.ui.widget.LoadingView;

public class BaseTopFragment_ViewBinding implements Unbinder {

    private BaseTopFragment target;

    private View errorView;

    @UiThread
    public BaseTopFragment_ViewBinding(final BaseTopFragment target, View source) {
        this.target = target;

        View view;
        target.mLvLoading = Utils.findRequiredViewAsType(source, R.id.fragment_top_id_loading_view,
                "field 'mLvLoading'", LoadingView.class);
        // One lookup serves both the mEvError field and the retry click, so losing this id from
        // the layout breaks both.
        view = Utils.findRequiredView(source, R.id.fragment_top_id_error_view,
                "field 'mEvError' and method 'ontry'");
        target.mEvError = Utils.castView(view, R.id.fragment_top_id_error_view,
                "field 'mEvError'", ErrorView.class);
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontry();
            }
        });
        target.mEvEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_top_id_empty_view,
                "field 'mEvEmpty'", EmptyView.class);
        // The title is bound here, so mTvTitle is still null if setTitle runs before
        // setContentView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_top_id_title,
                "field 'mTvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseTopFragment target = this.target;
        // A second unbind() throws; onDestroy calls it once, behind the null check on unbinder.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLvLoading = null;
        target.mEvError = null;
        target.mEvEmpty = null;
        target.mTvTitle = null;

        // Removing the listener stops a reused error view from calling ontry() on a fragment whose
        // bindings are cleared.
        errorView.setOnClickListener(null);
        errorView = null;
    }
}
