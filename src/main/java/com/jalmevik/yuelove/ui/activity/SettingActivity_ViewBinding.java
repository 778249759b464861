/*
 * Connects SettingActivity to its layout. It binds the version text view and attaches a click
 * listener to six rows, each calling one activity method. It keeps each row view so unbind can
 * detach that row's listener. unbind clears the activity field, removes all six listeners and then
 * lets the base binding clean up.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  private SettingActivity target;

  private View viewSuggest;

  private View viewXieyi;

  private View viewContactUs;

  private View viewAboutUs;

  private View viewUpgrade;

  private View viewExit;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // When only the activity is given, view lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base binding runs first, so its own views are bound before the settings-specific ones.
    super(target, source);

    this.target = target;

    // Throws if the ID is missing or the view is not a TextView, instead of leaving the field
    // null.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.setting_id_version, "field 'mTvVersion'", TextView.class);
    viewSuggest = Utils.findRequiredView(source, R.id.setting_id_suggest, "method 'suggest'");
    // Each listener is debounced, so quick repeat taps on a row are ignored after the first. All
    // six rows follow this same pattern.
    viewSuggest.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suggest();
      }
    });
    viewXieyi = Utils.findRequiredView(source, R.id.setting_id_xieyi, "method 'xieyi'");
    viewXieyi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi();
      }
    });
    viewContactUs = Utils.findRequiredView(source, R.id.setting_id_contact_us, "method 'contact'");
    viewContactUs.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contact();
      }
    });
    viewAboutUs = Utils.findRequiredView(source, R.id.setting_id_about_us, "method 'aboutUs'");
    viewAboutUs.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    viewUpgrade = Utils.findRequiredView(source, R.id.setting_id_upgrade, "method 'upgrade'");
    viewUpgrade.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgrade();
      }
    });
    // The logout row uses an ID with the login prefix, but it is still bound to exit().
    viewExit = Utils.findRequiredView(source, R.id.login_id_exit, "method 'exit'");
    viewExit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;

    // Each listener is removed before its view reference is dropped, so no row keeps a callback
    // into the activity.
    viewSuggest.setOnClickListener(null);
    viewSuggest = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewExit.setOnClickListener(null);
    viewExit = null;

    // Base cleanup runs last, after this class has released everything it bound.
    super.unbind();
  }
}
