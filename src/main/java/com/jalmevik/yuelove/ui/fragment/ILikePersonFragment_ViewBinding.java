/*
 * Connects ILikePersonFragment's refresh layout and RecyclerView fields to the views with those
 * ids in the given root view, and unbind sets the fields back to null. initViews dereferences both
 * fields, so they must be bound before it runs. unbind can run only once: the second call finds
 * target null and throws IllegalStateException.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ILikePersonFragment_ViewBinding extends BaseFullFragment_ViewBinding {
  private ILikePersonFragment target;

  @UiThread
  public ILikePersonFragment_ViewBinding(ILikePersonFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ILikePersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
