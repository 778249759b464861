/*
 * Binds MainFragment's refresh layout and RecyclerView by id, and attaches click handlers to the
 * search and filter views that call search() and filter(). The two clickable views are kept in
 * fields so that unbind can detach their listeners. unbind clears the fragment's fields, removes
 * both listeners and drops the views; a second call throws IllegalStateException because target is
 * already null.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding extends BaseFullFragment_ViewBinding {
  private MainFragment target;

  private View searchView;

  private View filterView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_id_search, "method 'search'");
    searchView = view;
    // Clicks reach the fragment through doClick on a DebouncingOnClickListener rather than a plain
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_id_filter, "method 'filter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    // Each listener is removed before its view field is cleared, so the views no longer hold a
    // handler that refers to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    super.unbind();
  }
}
