/*
 * Connects MessageFragment's tab layout and pager fields to views in its inflated layout, and
 * clears them again on unbind. The constructor looks up each id and fails, quoting the field name,
 * if a view is missing or has the wrong type. unbind works once: a second call finds target
 * already null and throws IllegalStateException.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment_ViewBinding;

public class MessageFragment_ViewBinding extends BaseFullFragment_ViewBinding {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTlLoanTab = Utils.findRequiredViewAsType(source, R.id.message_id_tablayout, "field 'mTlLoanTab'", TabLayout.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.message_id_viewpager, "field 'mVpPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTlLoanTab = null;
        target.mVpPager = null;

        super.unbind();
    }
}
