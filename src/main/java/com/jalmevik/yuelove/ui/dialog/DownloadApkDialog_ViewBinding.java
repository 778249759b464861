/*
 * Binds the download dialog's views. The constructor looks up the percent text, title and progress
 * bar in the source view and wires the cancel view to onCancel through a debouncing listener.
 * unbind reverses this by clearing the three fields and the click listener, and it may run only
 * once.
 */
package com.jalmevik.yuelove.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;

public class DownloadApkDialog_ViewBinding implements Unbinder {
  private DownloadApkDialog target;

  private View cancelView;

  @UiThread
  public DownloadApkDialog_ViewBinding(DownloadApkDialog target) {
    // This form uses the dialog window's decor view as the source, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadApkDialog_ViewBinding(final DownloadApkDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.download_apk_id_percent, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.download_apk_id_title, "field 'mTvTitle'", TextView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.download_apk_id_progress, "field 'mPbProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.download_apk_id_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadApkDialog target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvTitle = null;
    target.mPbProgress = null;

    // Removing the listener drops its reference to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
