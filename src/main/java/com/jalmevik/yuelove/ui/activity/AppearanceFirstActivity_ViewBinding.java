/*
 * Links AppearanceFirstActivity's annotated fields and click methods to its layout, looking each
 * view up by id under the given root and assigning it to the matching field. Seven views get a
 * DebouncingOnClickListener that calls the activity method for that id, and each is kept in a
 * field so unbind can remove its listener. unbind runs once, clearing the fields and listeners
 * before the parent's bindings.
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

public class AppearanceFirstActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private AppearanceFirstActivity target;

  /**
   * These view fields exist only so unbind can detach each click listener.
   */
  private View view7f090064;

  private View view7f090066;

  private View view7f090068;

  private View view7f09006a;

  private View view7f090069;

  private View view7f090065;

  private View view7f090067;

  @UiThread
  public AppearanceFirstActivity_ViewBinding(AppearanceFirstActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppearanceFirstActivity_ViewBinding(final AppearanceFirstActivity target, View source) {
    // The parent constructor runs first with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names the field or method in the error raised when the id is absent from the
    // layout.
    target.mEtNick = Utils.findRequiredViewAsType(source, R.id.appearance_first_id_nick, "field 'mEtNick'", EditText.class);
    // Age and area views are both fields and click targets, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.appearance_first_id_age, "field 'mTvAge' and method 'clickAgeTxt'");
    target.mTvAge = Utils.castView(view, R.id.appearance_first_id_age, "field 'mTvAge'", TextView.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgeTxt();
      }
    });
    view = Utils.findRequiredView(source, R.id.appearance_first_id_area, "field 'mTvArea' and method 'clickCityTxt'");
    target.mTvArea = Utils.castView(view, R.id.appearance_first_id_area, "field 'mTvArea'", TextView.class);
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCityTxt();
      }
    });
    view = Utils.findRequiredView(source, R.id.appearance_first_id_boy, "field 'mIvBoy' and method 'clickBoy'");
    target.mIvBoy = Utils.castView(view, R.id.appearance_first_id_boy, "field 'mIvBoy'", ImageView.class);
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.appearance_first_id_girl, "field 'mIvGirl' and method 'clickGirl'");
    target.mIvGirl = Utils.castView(view, R.id.appearance_first_id_girl, "field 'mIvGirl'", ImageView.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGirl();
      }
    });
    // Confirm and the two arrows have no field, only a click method, so they are looked up without
    // a cast.
    view = Utils.findRequiredView(source, R.id.appearance_first_id_confirm, "method 'clickconfirm'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickconfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.appearance_first_id_age_arrow, "method 'clickAge'");
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.appearance_first_id_area_arrow, "method 'clickCity'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCity();
      }
    });
  }

  @Override
  public void unbind() {
    AppearanceFirstActivity target = this.target;
    // A second unbind throws here, because target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNick = null;
    target.mTvAge = null;
    target.mTvArea = null;
    target.mIvBoy = null;
    target.mIvGirl = null;

    // Removing each listener drops its reference to target, which every listener captures for its
    // call.
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;

    // The parent's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
