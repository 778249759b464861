/*
 * Binds BindPhoneActivity's two input fields and its get-code label, and routes taps on the
 * get-code label and the confirm button to getCode and bind. unbind detaches both listeners and
 * clears the fields before handing off to the base binding.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  private BindPhoneActivity target;

  private View view7f090095;

  private View view7f090094;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.bind_phone_id_mobile, "field 'mEtMobile'", EditText.class);
    // One view serves both as the mTvGetCode field and as the getCode click target, so it is
    // looked up once and then cast for the field.
    view7f090095 = Utils.findRequiredView(source, R.id.bind_phone_id_get_code, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view7f090095, R.id.bind_phone_id_get_code, "field 'mTvGetCode'", TextView.class);
    view7f090095.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.bind_phone_id_code, "field 'mEtCode'", EditText.class);
    // The confirm button has no field on the activity; it is kept here only so unbind can remove
    // its listener.
    view7f090094 = Utils.findRequiredView(source, R.id.bind_phone_id_confirm, "method 'bind'");
    view7f090094.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mTvGetCode = null;
    target.mEtCode = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;

    super.unbind();
  }
}
