/*
 * Connects SearchActivity to its layout: it finds the refresh layout, the list and the keyword
 * field by ID, assigns them to the activity's fields, and routes confirm-button clicks to
 * search(). unbind undoes all of this.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  private SearchActivity target;

  private View viewSearchConfirm;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // When only the activity is given, view lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an ID is missing or the view has another type, instead of
    // leaving the field null.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.search_id_keyword, "field 'mEtKeyword'", EditText.class);
    viewSearchConfirm = Utils.findRequiredView(source, R.id.search_id_confirm, "method 'search'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after the first
    // one.
    viewSearchConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtKeyword = null;

    viewSearchConfirm.setOnClickListener(null);
    viewSearchConfirm = null;

    super.unbind();
  }
}
