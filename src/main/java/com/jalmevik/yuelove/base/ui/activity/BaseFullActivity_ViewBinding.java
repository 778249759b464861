/*
 * Finds the base layout's content frame and its loading, error and empty views inside a source
 * view, writes them into the activity's public fields and routes taps on the error view to ontry.
 * Construction must come after the layout is in place, and unbind runs at most once, putting the
 * fields back to null and dropping the click listener.
 */
package com.jalmevik.yuelove.base.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.widget.EmptyView;
import com.jalmevik.yuelove.base.ui.widget.ErrorView;
import com.jalmevik.yuelove.base.ui.widget.LoadingView;

/**
 * Binds the content frame and the state views of activity_base_full. It needs no bar id.
 * Subclass bindings call super(target, source) first and super.unbind() last.
 */
public class BaseFullActivity_ViewBinding implements Unbinder {

    private BaseFullActivity target;

    private View errorView;

    @UiThread
    public BaseFullActivity_ViewBinding(BaseFullActivity target) {
        // The decor view covers the whole window, so this form only works once setContentView has
        // installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseFullActivity_ViewBinding(final BaseFullActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here, at bind time, rather than later in
        // showLoading.
        target.mFlContentView = Utils.findRequiredViewAsType(source, R.id.base_full_id_content,
                "field 'mFlContentView'", FrameLayout.class);
        target.mLvLoading = Utils.findRequiredViewAsType(source, R.id.base_full_id_loading_view,
                "field 'mLvLoading'", LoadingView.class);
        // One view is both the mEvError field and the ontry click target.
        view = Utils.findRequiredView(source, R.id.base_full_id_error_view,
                "field 'mEvError' and method 'ontry'");
        target.mEvError = Utils.castView(view, R.id.base_full_id_error_view,
                "field 'mEvError'", ErrorView.class);
        errorView = view;
        // The debouncing listener skips a tap that comes before the main looper has run since the
        // previous tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontry();
            }
        });
        target.mEvEmpty = Utils.findRequiredViewAsType(source, R.id.base_full_id_empty_view,
                "field 'mEvEmpty'", EmptyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseFullActivity target = this.target;
        // A second unbind throws; BaseActivity.onDestroy calls it only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFlContentView = null;
        target.mLvLoading = null;
        target.mEvError = null;
        target.mEvEmpty = null;

        // Removing the listener drops the error view's reference back to the activity.
        errorView.setOnClickListener(null);
        errorView = null;
    }
}
