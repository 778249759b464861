/*
 * Binds the tab bar and pager of LikePersonActivity into its fields and wires the top back arrow
 * to back. Unbind undoes all of this before the parent binding clears its own views.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseFullActivity_ViewBinding;

public class LikePersonActivity_ViewBinding extends BaseFullActivity_ViewBinding {
    private LikePersonActivity target;

    /**
     * The back arrow view, kept so unbind can remove its click listener.
     */
    private View view2131297060;

    @UiThread
    public LikePersonActivity_ViewBinding(LikePersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LikePersonActivity_ViewBinding(final LikePersonActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if either id is missing from the layout or the view there has a different type.
        target.mTlLoanTab = Utils.findRequiredViewAsType(source, R.id.like_person_id_tablayout, "field 'mTlLoanTab'", TabLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.like_person_id_viewpager, "field 'mVpPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.top_id_back_arrow, "method 'back'");
        view2131297060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        LikePersonActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlLoanTab = null;
        target.mVpPager = null;

        // The listener is removed first, so the arrow no longer calls into the finished activity.
        view2131297060.setOnClickListener(null);
        view2131297060 = null;

        super.unbind();
    }
}
