/*
 * Binds a TipUpgradeDialog's content text view and its confirm and later buttons to the dialog,
 * and routes taps on the buttons to the dialog's confirm() and later() methods. The constructor
 * looks up each view under the source root and fails if one is missing. It keeps the two button
 * views so that unbind can clear their listeners. unbind may run only once: it nulls the target
 * first, so a second call throws.
 */
package com.jalmevik.yuelove.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;

public class TipUpgradeDialog_ViewBinding implements Unbinder {
  private TipUpgradeDialog target;

  private View confirmView;

  private View laterView;

  @UiThread
  public TipUpgradeDialog_ViewBinding(TipUpgradeDialog target) {
    // With no root given, the dialog window's decor view is searched, so the dialog's layout must
    // already be in place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipUpgradeDialog_ViewBinding(final TipUpgradeDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tip_upgrade_id_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tip_upgrade_id_confirm, "method 'confirm'");
    confirmView = view;
    // ButterKnife's debouncing listener ignores further taps until the main looper has run once
    // after this one, so a double tap calls confirm() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_upgrade_id_later, "method 'later'");
    laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.later();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipUpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    // Clearing the listeners drops the anonymous classes that hold the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
