/*
 * Connects PublishAppointmentActivity to its layout: the constructor finds each view by id,
 * assigns it to the matching activity field, and wires click listeners on five views to the
 * activity's pic, fee, age, area and personNum methods. unbind() reverses this, clearing the
 * fields and listeners, and may run only once per binding.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class PublishAppointmentActivity_ViewBinding extends BaseTopActivity_ViewBinding {
    private PublishAppointmentActivity target;
    private View picView;
    private View feeContainerView;
    private View ageContainerView;
    private View areaContainerView;
    private View personNumContainerView;

    @UiThread
    public PublishAppointmentActivity_ViewBinding(PublishAppointmentActivity target) {
        // The one-argument form searches the activity's whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishAppointmentActivity_ViewBinding(final PublishAppointmentActivity target, View source) {
        super(target, source);
        this.target = target;
        // The required lookups fail with an exception naming the field or method when the id is
        // missing or the view has the wrong type, so layout and fields must stay in step.
        target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.publish_appointment_id_desc, "field 'mEtDesc'", EditText.class);
        // The picture view is both a field and a click target, so it is found once and then cast.
        View pic = Utils.findRequiredView(source, R.id.publish_appointment_id_pic, "field 'mIvPic' and method 'pic'");
        target.mIvPic = Utils.castView(pic, R.id.publish_appointment_id_pic, "field 'mIvPic'", ImageView.class);
        this.picView = pic;
        // DebouncingOnClickListener drops a click that arrives right after another, so quick
        // double taps don't open two pickers or galleries.
        pic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pic();
            }
        });
        target.mTvFee = Utils.findRequiredViewAsType(source, R.id.publish_appointment_id_fee, "field 'mTvFee'", TextView.class);
        target.mTvPersonNum = Utils.findRequiredViewAsType(source, R.id.publish_appointment_id_person_num, "field 'mTvPersonNum'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.publish_appointment_id_sex, "field 'mTvSex'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.publish_appointment_id_age, "field 'mTvAge'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.publish_appointment_id_area, "field 'mTvArea'", TextView.class);
        // The container views are kept as fields only so unbind() can remove their listeners.
        View fee = Utils.findRequiredView(source, R.id.publish_appointment_id_fee_container, "method 'fee'");
        this.feeContainerView = fee;
        fee.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fee();
            }
        });
        View age = Utils.findRequiredView(source, R.id.publish_appointment_id_age_container, "method 'age'");
        this.ageContainerView = age;
        age.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.age();
            }
        });
        View area = Utils.findRequiredView(source, R.id.publish_appointment_id_area_container, "method 'area'");
        this.areaContainerView = area;
        area.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.area();
            }
        });
        View personNum = Utils.findRequiredView(source, R.id.publish_appointment_id_person_num_container, "method 'personNum'");
        this.personNumContainerView = personNum;
        personNum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.personNum();
            }
        });
    }

    @Override
    public void unbind() {
        PublishAppointmentActivity target = this.target;
        // target doubles as the bound flag: null means unbind() already ran, so a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtDesc = null;
        target.mIvPic = null;
        target.mTvFee = null;
        target.mTvPersonNum = null;
        target.mTvSex = null;
        target.mTvAge = null;
        target.mTvArea = null;
        // Listeners are removed before the view references are dropped, and the base binding
        // clears its own part last.
        this.picView.setOnClickListener(null);
        this.picView = null;
        this.feeContainerView.setOnClickListener(null);
        this.feeContainerView = null;
        this.ageContainerView.setOnClickListener(null);
        this.ageContainerView = null;
        this.areaContainerView.setOnClickListener(null);
        this.areaContainerView = null;
        this.personNumContainerView.setOnClickListener(null);
        this.personNumContainerView = null;
        super.unbind();
    }
}
