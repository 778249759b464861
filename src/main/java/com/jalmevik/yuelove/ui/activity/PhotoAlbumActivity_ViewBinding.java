/*
 * Binds PhotoAlbumActivity's fields to views under a root view and routes clicks to its handlers,
 * then undoes both in unbind. Each of the six clickable views is found, cast into its activity
 * field and kept here, so that unbind can detach its listener. The four containers are only found
 * and cast. The one-argument constructor uses the window's decor view as the root. After unbind
 * has cleared target, a second call throws IllegalStateException.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

public class PhotoAlbumActivity_ViewBinding extends BaseTopActivity_ViewBinding {
  /**
   * The constructor sets this and unbind clears it, so null marks the bindings as already cleared.
   */
  private PhotoAlbumActivity target;

  /**
   * These fields hold the clickable views, one per handler, so that unbind can remove their
   * listeners. Each is assigned once in the constructor.
   */
  private View view2131296854;

  private View view2131296855;

  private View view2131296846;

  private View view2131296848;

  private View view2131296850;

  private View view2131296852;

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    // The decor view is the root of the whole window, so every id is looked up across the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumActivity_ViewBinding(final PhotoAlbumActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing. The same view fills
    // the mIvPhoto1 field and receives photo1's clicks.
    view = Utils.findRequiredView(source, R.id.photo_album_id_1, "field 'mIvPhoto1' and method 'photo1'");
    target.mIvPhoto1 = Utils.castView(view, R.id.photo_album_id_1, "field 'mIvPhoto1'", ImageView.class);
    view2131296846 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap starts
    // one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo1();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album_id_2, "field 'mIvPhoto2' and method 'photo2'");
    target.mIvPhoto2 = Utils.castView(view, R.id.photo_album_id_2, "field 'mIvPhoto2'", ImageView.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo2();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album_id_3, "field 'mIvPhoto3' and method 'photo3'");
    target.mIvPhoto3 = Utils.castView(view, R.id.photo_album_id_3, "field 'mIvPhoto3'", ImageView.class);
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo3();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album_id_4, "field 'mIvPhoto4' and method 'photo4'");
    target.mIvPhoto4 = Utils.castView(view, R.id.photo_album_id_4, "field 'mIvPhoto4'", ImageView.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo4();
      }
    });
    // The containers get no listener, so no view is kept for them.
    target.mLlPhoto1 = Utils.findRequiredViewAsType(source, R.id.photo_album_id_1_container, "field 'mLlPhoto1'", LinearLayout.class);
    target.mLlPhoto2 = Utils.findRequiredViewAsType(source, R.id.photo_album_id_2_container, "field 'mLlPhoto2'", LinearLayout.class);
    target.mLlPhoto3 = Utils.findRequiredViewAsType(source, R.id.photo_album_id_3_container, "field 'mLlPhoto3'", LinearLayout.class);
    target.mLlPhoto4 = Utils.findRequiredViewAsType(source, R.id.photo_album_id_4_container, "field 'mLlPhoto4'", LinearLayout.class);
    // The public tab label is both the mTvPublic field and the selectPublic click target.
    view = Utils.findRequiredView(source, R.id.photo_album_id_public, "field 'mTvPublic' and method 'selectPublic'");
    target.mTvPublic = Utils.castView(view, R.id.photo_album_id_public, "field 'mTvPublic'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPublic();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_album_id_private, "field 'mTvPrivate' and method 'selectPrivate'");
    target.mTvPrivate = Utils.castView(view, R.id.photo_album_id_private, "field 'mTvPrivate'", TextView.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPrivate();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.mIvPhoto1 = null;
    target.mIvPhoto2 = null;
    target.mIvPhoto3 = null;
    target.mIvPhoto4 = null;
    target.mLlPhoto1 = null;
    target.mLlPhoto2 = null;
    target.mLlPhoto3 = null;
    target.mLlPhoto4 = null;
    target.mTvPublic = null;
    target.mTvPrivate = null;

    // Removing each listener stops the views from calling back into the activity after unbind.
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
