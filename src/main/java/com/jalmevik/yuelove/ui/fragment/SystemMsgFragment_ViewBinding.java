/*
 * Wires SystemMsgFragment's two rows, visitors and system-message list, to myVisitor and sysMsg.
 * unbind detaches both listeners. A missing row id makes the constructor throw, quoting the method
 * description. A second unbind call throws IllegalStateException because target is already null.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment_ViewBinding;

public class SystemMsgFragment_ViewBinding extends BaseFullFragment_ViewBinding {
    private SystemMsgFragment target;

    /**
     * The two rows are kept so unbind can remove their listeners; each is set in the constructor.
     */
    private View view2131296991;
    private View view2131296990;

    @UiThread
    public SystemMsgFragment_ViewBinding(final SystemMsgFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.system_msg_id_my_visitors, "method 'myVisitor'");
        view2131296991 = view;
        // The debouncing listener ignores a repeat tap until the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myVisitor();
            }
        });
        view = Utils.findRequiredView(source, R.id.system_msg_id_list, "method 'sysMsg'");
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sysMsg();
            }
        });
    }

    @Override
    public void unbind() {
        SystemMsgFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any further unbind call fail at the check above.
        this.target = null;

        // The listeners are removed so the rows stop holding the fragment through the captured
        // target. Then the stored views are released.
        view2131296991.setOnClickListener(null);
        view2131296991 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;

        super.unbind();
    }
}
