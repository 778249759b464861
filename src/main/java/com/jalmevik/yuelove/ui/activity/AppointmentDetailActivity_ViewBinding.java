/*
 * Binds the appointment detail screen's views into AppointmentDetailActivity's fields and routes
 * taps on the apply button to its apply() method, then undoes both on unbind. The base binding
 * runs first in the constructor and last in unbind, so base fields are set before this class's own
 * fields and cleared after them. The target reference is held only between construction and
 * unbind, so a second unbind call fails.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class AppointmentDetailActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind nulls it, and that null is how a repeated
   * unbind is detected.
   */
  private AppointmentDetailActivity target;

  /**
   * The apply button is kept here only so unbind can detach its click listener.
   */
  private View view7f090071;

  @UiThread
  public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
    // With no explicit root, every lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailActivity_ViewBinding(final AppointmentDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws with the quoted field name in its message if the id is missing
    // or the view has a different type, so a layout change shows up at bind time rather than as a
    // later null.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_bg, "field 'mIvBg'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_nick, "field 'mTvNick'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_age, "field 'mTvAge'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_vip, "field 'mIvVip'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_desc, "field 'mTvDesc'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_fee, "field 'mTvFee'", TextView.class);
    target.mTvPersonNum = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_person_num, "field 'mTvPersonNum'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_sex, "field 'mTvSex'", TextView.class);
    target.mTvNianl = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_nianl, "field 'mTvNianl'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_area, "field 'mTvArea'", TextView.class);
    target.mTvApplyNum = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_apply_num, "field 'mTvApplyNum'", TextView.class);
    target.mLlApplyPersons = Utils.findRequiredViewAsType(source, R.id.appointment_detail_id_apply_persons, "field 'mLlApplyPersons'", LinearLayout.class);
    view7f090071 = Utils.findRequiredView(source, R.id.appointment_detail_id_apply, "method 'apply'");
    // The debouncing listener filters rapid repeated taps, so a quick double tap calls apply once.
    view7f090071.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentDetailActivity target = this.target;
    // Target is cleared before the fields, so any later unbind call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvAge = null;
    target.mIvVip = null;
    target.mTvDesc = null;
    target.mTvFee = null;
    target.mTvPersonNum = null;
    target.mTvSex = null;
    target.mTvNianl = null;
    target.mTvArea = null;
    target.mTvApplyNum = null;
    target.mLlApplyPersons = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view7f090071.setOnClickListener(null);
    view7f090071 = null;

    super.unbind();
  }
}
