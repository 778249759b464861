/*
 * Connects a CommonDialog to its layout by finding the title and content TextViews and wiring the
 * confirm button to confirm(); unbind() undoes both. ButterKnife.bind(this) in
 * CommonDialog.onCreate creates it after setContentView, so the views already exist.
 */
package com.jalmevik.yuelove.base.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;

public class CommonDialog_ViewBinding implements Unbinder {

    private CommonDialog target;

    private View confirmView;

    @UiThread
    public CommonDialog_ViewBinding(CommonDialog target) {
        // The window's decor view holds the content set by setContentView, so searching from it
        // reaches every id in dialog_base.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDialog_ViewBinding(final CommonDialog target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_base_id_title,
                "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_base_id_content,
                "field 'mTvContent'", TextView.class);

        // A missing id makes the lookup throw, and the quoted description names the field or
        // method in the message.
        view = Utils.findRequiredView(source, R.id.dialog_base_id_confirm, "method 'confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonDialog target = this.target;
        // A second unbind() throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;

        // Dropping the listener keeps the button from calling into the dialog after unbinding.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
