/*
 * Binds ChargeActivity's three LinearLayout containers after the base binding and nulls them on
 * unbind before the base unbind runs; no click handlers are attached.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class ChargeActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  private ChargeActivity target;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLlVipContainer = Utils.findRequiredViewAsType(source, R.id.charge_id_vip_container, "field 'mLlVipContainer'", LinearLayout.class);
    target.mLlGoldContainer = Utils.findRequiredViewAsType(source, R.id.charge_id_gold_container, "field 'mLlGoldContainer'", LinearLayout.class);
    target.mLlVipIntroduce = Utils.findRequiredViewAsType(source, R.id.charge_id_introduce, "field 'mLlVipIntroduce'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // Throws on a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlVipContainer = null;
    target.mLlGoldContainer = null;
    target.mLlVipIntroduce = null;

    super.unbind();
  }
}
