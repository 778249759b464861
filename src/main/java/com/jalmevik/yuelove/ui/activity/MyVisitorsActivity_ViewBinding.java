/*
 * Injects the refresh layout and recycler view into the visitors activity's public fields, looked
 * up by id under the source view (the window's decor view by default) and checked against the
 * expected type. unbind clears both fields and the target, then delegates to the base binding, and
 * throws if called twice.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVisitorsActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  private MyVisitorsActivity target;

  @UiThread
  public MyVisitorsActivity_ViewBinding(MyVisitorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVisitorsActivity_ViewBinding(MyVisitorsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has been set to null.
    MyVisitorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
