/*
 * Connects SuggestActivity to its layout by binding the content field and routing debounced
 * submit-button clicks to submit(). unbind clears the field, detaches the listener and then hands
 * over to the base binding.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class SuggestActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  private SuggestActivity target;

  private View viewSubmit;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // When only the activity is given, view lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.suggest_id_content, "field 'mEtContent'", EditText.class);
    viewSubmit = Utils.findRequiredView(source, R.id.suggest_id_submit, "method 'submit'");
    // Quick repeat taps are ignored after the first, which limits duplicate submissions from a
    // double tap.
    viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
