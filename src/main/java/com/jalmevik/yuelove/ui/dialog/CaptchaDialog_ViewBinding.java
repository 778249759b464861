/*
 * Connects a CaptchaDialog to its views. It finds the image, code field, cancel and confirm views
 * by id, and stores the image and code field in the dialog's fields. Clicks on the image, cancel
 * and confirm views are routed to onCaptcha, cancelDialog and confirm. unbind reverses this by
 * clearing the dialog's fields and removing the click listeners.
 */
package com.jalmevik.yuelove.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;

public class CaptchaDialog_ViewBinding implements Unbinder {
  private CaptchaDialog target;

  private View captchaImgView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public CaptchaDialog_ViewBinding(CaptchaDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptchaDialog_ViewBinding(final CaptchaDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.captcha_id_img, "field 'mCaptchaImg' and method 'onCaptcha'");
    target.mCaptchaImg = Utils.castView(view, R.id.captcha_id_img, "field 'mCaptchaImg'", ImageView.class);
    captchaImgView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap calls onCaptcha once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCaptcha();
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.captcha_id_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.captcha_id_cancel, "method 'cancelDialog'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.captcha_id_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptchaDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptchaImg = null;
    target.mEtCode = null;

    captchaImgView.setOnClickListener(null);
    captchaImgView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
