/*
 * Shows the notifications page: two rows that open the visitors screen and the system-message
 * list. init and initViews have nothing to set up, because the click wiring comes from the OnClick
 * methods.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment;
import com.jalmevik.yuelove.manager.IntentManager;

/**
 * 通知
 */
public class SystemMsgFragment extends BaseFullFragment {
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_system_msg);
    }

    @OnClick(R.id.system_msg_id_my_visitors)
    public void myVisitor() {
        IntentManager.goMyVisitorsActivity(getActivity());
    }

    @OnClick(R.id.system_msg_id_list)
    public void sysMsg() {
        IntentManager.goSystemMsgActivity(getActivity());
    }
}
