/*
 * Connects AppearanceSecondActivity's view fields and click handlers to the views found under a
 * root view, and releases them in unbind. The one-argument constructor uses the window's decor
 * view as that root. The avatar ImageView is both a field and a click target, while the confirm
 * view is only a click target, so both listener views are kept for unbind to clear.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class AppearanceSecondActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  private AppearanceSecondActivity target;

  private View avatarView;

  private View confirmView;

  @UiThread
  public AppearanceSecondActivity_ViewBinding(AppearanceSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppearanceSecondActivity_ViewBinding(final AppearanceSecondActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so the layout must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.appearance_second_id_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
    target.mIvAvatar = Utils.castView(view, R.id.appearance_second_id_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive together, so one tap opens one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.appearance_second_id_qq, "field 'mEtQq'", EditText.class);
    target.mEtWx = Utils.findRequiredViewAsType(source, R.id.appearance_second_id_wx, "field 'mEtWx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.appearance_second_id_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    AppearanceSecondActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mEtQq = null;
    target.mEtWx = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base class unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
