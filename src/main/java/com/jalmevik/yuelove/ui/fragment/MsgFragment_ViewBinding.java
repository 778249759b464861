/*
 * Binds MsgFragment's like-count container and number text by id and wires the like-person row to
 * likePersons. unbind clears the two fields, detaches the row listener and then runs the base
 * unbind. A missing view or wrong type makes the constructor throw, quoting the description. A
 * second unbind call throws IllegalStateException.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment_ViewBinding;

public class MsgFragment_ViewBinding extends BaseFullFragment_ViewBinding {
    private MsgFragment target;

    /**
     * Holds the like-person row so unbind can remove its listener.
     */
    private View view2131296767;

    @UiThread
    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRlLikeNum = Utils.findRequiredViewAsType(source, R.id.msg_id_like_num_container, "field 'mRlLikeNum'", RelativeLayout.class);
        target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.msg_id_like_num, "field 'mTvLikeNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.msg_id_like_person, "method 'likePersons'");
        view2131296767 = view;
        // The debouncing listener ignores a repeat tap arriving before the main thread re-enables
        // clicks, so one burst opens the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.likePersons();
            }
        });
    }

    @Override
    public void unbind() {
        MsgFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any further unbind call fail at the check above.
        this.target = null;

        target.mRlLikeNum = null;
        target.mTvLikeNum = null;

        // Removing the listener drops the row's reference to the fragment, which the anonymous
        // listener holds through the captured target.
        view2131296767.setOnClickListener(null);
        view2131296767 = null;

        super.unbind();
    }
}
