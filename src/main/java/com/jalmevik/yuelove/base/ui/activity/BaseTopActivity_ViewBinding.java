/*
 * Finds each view of activity_base_top by id under a root view, stores the typed views in the
 * activity's public fields and sends taps on the error view, back button and right text to ontry,
 * back and right. Every lookup is required, so construction has to wait until setContentView has
 * placed the base layout. unbind undoes all of it once: it nulls the fields, removes the three
 * listeners and drops the target.
 */
package com.jalmevik.yuelove.base.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.widget.EmptyView;
import com.jalmevik.yuelove.base.ui.widget.ErrorView;
import com.jalmevik.yuelove.base.ui.widget.LoadingView;

/**
 * Binds the bar (back, title, right text), the content frame and the state views of
 * activity_base_top. Subclass bindings call super(target, source) first and super.unbind() last.
 */
public class BaseTopActivity_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind can null the activity's fields; it is null after unbind.
     */
    private BaseTopActivity target;

    /**
     * errorView, backView and rightView are kept so unbind can remove their listeners, each of
     * which holds the final target.
     */
    private View errorView;

    private View backView;

    private View rightView;

    @UiThread
    public BaseTopActivity_ViewBinding(BaseTopActivity target) {
        // This form searches the whole decor view, which holds the inflated base layout after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTopActivity_ViewBinding(final BaseTopActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing or the view has another type. A layout
        // without one of these ids therefore fails here at bind time, not at a later use of the
        // field.
        target.mFlContentView = Utils.findRequiredViewAsType(source, R.id.base_top_id_content,
                "field 'mFlContentView'", FrameLayout.class);
        target.mLvLoading = Utils.findRequiredViewAsType(source, R.id.base_top_id_loading_view,
                "field 'mLvLoading'", LoadingView.class);
        // One view is both the mEvError field and the ontry click target.
        view = Utils.findRequiredView(source, R.id.base_top_id_error_view,
                "field 'mEvError' and method 'ontry'");
        target.mEvError = Utils.castView(view, R.id.base_top_id_error_view,
                "field 'mEvError'", ErrorView.class);
        errorView = view;
        // The debouncing listener ignores repeat taps that arrive before the current one is
        // handled, so a quick double tap calls ontry once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontry();
            }
        });
        target.mEvEmpty = Utils.findRequiredViewAsType(source, R.id.base_top_id_empty_view,
                "field 'mEvEmpty'", EmptyView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.base_top_id_title,
                "field 'mTvTitle'", TextView.class);
        // The back button gets no field, only a listener, and a tap finishes the activity.
        view = Utils.findRequiredView(source, R.id.base_top_id_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // The right text gets its listener even while hidden; a tap does nothing until setRight
        // stores a listener.
        view = Utils.findRequiredView(source, R.id.base_top_id_right,
                "field 'mTvRight' and method 'right'");
        target.mTvRight = Utils.castView(view, R.id.base_top_id_right,
                "field 'mTvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.right();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseTopActivity target = this.target;
        // unbind is one-shot; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // BaseActivity.onDestroy stops the loading view before it calls unbind, because after this
        // point mLvLoading is null.
        target.mFlContentView = null;
        target.mLvLoading = null;
        target.mEvError = null;
        target.mEvEmpty = null;
        target.mTvTitle = null;
        target.mTvRight = null;

        // Removing the listeners drops the views' references back to the activity.
        errorView.setOnClickListener(null);
        errorView = null;
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
