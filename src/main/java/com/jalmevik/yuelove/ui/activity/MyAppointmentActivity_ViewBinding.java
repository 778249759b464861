/*
 * Binds two clickable views in the activity's layout to its publishList and applyList methods, and
 * releases them again. The constructor finds each required view by id under the source view (the
 * window's decor view when only the activity is given), keeps it in a field and sets a debouncing
 * click listener that calls the matching target method. unbind reverses this and then lets the
 * base binding unbind its own views.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class MyAppointmentActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  private MyAppointmentActivity target;

  private View publishListView;

  private View applyListView;

  @UiThread
  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointmentActivity_ViewBinding(final MyAppointmentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.appointment_list_id_publish, "method 'publishList'");
    publishListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishList();
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_list_id_apply, "method 'applyList'");
    applyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyList();
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null on the first unbind, so a second call fails here before any listener
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    publishListView.setOnClickListener(null);
    publishListView = null;
    applyListView.setOnClickListener(null);
    applyListView = null;

    super.unbind();
  }
}
