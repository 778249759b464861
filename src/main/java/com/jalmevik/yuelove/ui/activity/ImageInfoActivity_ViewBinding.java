/*
 * Binds the zoomable image view from the activity's layout into its field, and clears it on unbind
 * after the parent binding class has set up and released its own views.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class ImageInfoActivity_ViewBinding extends BaseTopActivity_ViewBinding {
    private ImageInfoActivity target;

    @UiThread
    public ImageInfoActivity_ViewBinding(ImageInfoActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the activity's whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageInfoActivity_ViewBinding(ImageInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the view with this id is missing or is not a SubsamplingScaleImageView.
        target.mSubsamplingScaleImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mSubsamplingScaleImageView'", SubsamplingScaleImageView.class);
    }

    @Override
    public void unbind() {
        ImageInfoActivity target = this.target;
        // A second unbind fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubsamplingScaleImageView = null;

        super.unbind();
    }
}
