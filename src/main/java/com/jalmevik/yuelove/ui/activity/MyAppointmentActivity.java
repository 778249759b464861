/*
 * Two buttons open the appointment list screen, passing 1 for published and 2 for joined
 * appointments.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.manager.IntentManager;

/**
 * 我的约会: entries to the appointments I published (list type 1) and those I joined (type 2).
 */
public class MyAppointmentActivity extends BaseTopActivity {

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_appointment);
    }

    @Override
    public void initViews() {
        setTitle("我的约会");
    }

    /**
     * The click bindings come from ButterKnife's OnClick, so they fire only once this activity has
     * been bound.
     */
    @OnClick(R.id.appointment_list_id_publish)
    public void publishList() {
        IntentManager.goMyAppointmentListActivity(this, 1);
    }

    @OnClick(R.id.appointment_list_id_apply)
    public void applyList() {
        IntentManager.goMyAppointmentListActivity(this, 2);
    }
}
