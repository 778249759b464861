/*
 * Connects IndexFilterActivity to its layout with Butter Knife. It looks up the four filter text
 * views into the activity's fields, and it wires the submit button and the four row containers to
 * confirm, sex, age, area and zp. Each clicked view is kept in its own field, so unbind can detach
 * the listener, clear the activity's fields and then let the parent binding release its own views.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class IndexFilterActivity_ViewBinding extends BaseTopActivity_ViewBinding {
    private IndexFilterActivity target;

    /**
     * Each of these fields holds one view that received a click listener, and is kept only so
     * unbind can remove that listener.
     */
    private View view2131296648;
    private View view2131296647;
    private View view2131296643;
    private View view2131296645;
    private View view2131296650;

    @UiThread
    public IndexFilterActivity_ViewBinding(IndexFilterActivity target) {
        // Binds against the decor view, which covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexFilterActivity_ViewBinding(final IndexFilterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has a different type, so the layout
        // and these fields must be kept in step.
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.index_filter_id_sex, "field 'mTvSex'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.index_filter_id_age, "field 'mTvAge'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.index_filter_id_area, "field 'mTvArea'", TextView.class);
        target.mTvZp = Utils.findRequiredViewAsType(source, R.id.index_filter_id_zp, "field 'mTvZp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.index_filter_id_submit, "method 'confirm'");
        view2131296648 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a
        // fast double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_filter_id_sex_container, "method 'sex'");
        view2131296647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sex();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_filter_id_age_container, "method 'age'");
        view2131296643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.age();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_filter_id_area_container, "method 'area'");
        view2131296645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.area();
            }
        });
        view = Utils.findRequiredView(source, R.id.index_filter_id_zp_container, "method 'zp'");
        view2131296650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zp();
            }
        });
    }

    @Override
    public void unbind() {
        IndexFilterActivity target = this.target;
        // Calling unbind a second time throws instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSex = null;
        target.mTvAge = null;
        target.mTvArea = null;
        target.mTvZp = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        view2131296648.setOnClickListener(null);
        view2131296648 = null;
        view2131296647.setOnClickListener(null);
        view2131296647 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131296645.setOnClickListener(null);
        view2131296645 = null;
        view2131296650.setOnClickListener(null);
        view2131296650 = null;

        // The parent's bindings are released last.
        super.unbind();
    }
}
