/*
 * Finds the loading ImageView in a WaitDialog's window and stores it in mIvLoading; unbind()
 * clears it and throws if called twice. ButterKnife.bind(this) in WaitDialog.onCreate creates it.
 */
package com.jalmevik.yuelove.base.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;

public class WaitDialog_ViewBinding implements Unbinder {

    private WaitDialog target;

    @UiThread
    public WaitDialog_ViewBinding(WaitDialog target) {
        // Searches from the window's decor view, which holds the dialog_wait content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaitDialog_ViewBinding(final WaitDialog target, View source) {
        this.target = target;

        // Throws if the id is missing or the view found is not an ImageView.
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.loading_view_id_iv,
                "field 'mIvLoading'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WaitDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvLoading = null;
    }
}
