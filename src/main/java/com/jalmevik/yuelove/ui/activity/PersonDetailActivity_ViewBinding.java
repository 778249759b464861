/*
 * Binds the person-detail layout's views to fields of a PersonDetailActivity and wires clicks on
 * eight views to its handler methods; unbind later undoes all of it. The constructor runs the
 * superclass binding first, then looks up each view by resource id. A missing id or a view of the
 * wrong type makes the lookup throw, so the layout must contain every id named here. The clickable
 * views are kept in this object's own fields so unbind can detach their listeners. unbind works
 * once: it clears this class's bindings and then hands over to the superclass.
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
import com.jalmevik.yuelove.base.ui.activity.BaseFullActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonDetailActivity_ViewBinding extends BaseFullActivity_ViewBinding {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private PersonDetailActivity target;

  /**
   * This and the seven fields below hold clickable views only so unbind can remove their
   * listeners; the activity has no field for back or the four container views.
   */
  private View likeView;

  private View publicView;

  private View privateView;

  private View backView;

  private View wxContainerView;

  private View qqContainerView;

  private View phoneContainerView;

  private View siliaoContainerView;

  @UiThread
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    // Searches the window's decor view, so the activity's content must already be inflated into
    // the window; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    // The base class binds its own views before this class adds the person-detail ones.
    super(target, source);

    this.target = target;

    // Scratch reference reused for each view that is both a field and a click target, or only a
    // click target.
    View view;
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.person_detail_id_nick, "field 'mTvNick'", TextView.class);
    // One lookup serves both the field and the listener; the description names both so a lookup
    // error points at either use.
    view = Utils.findRequiredView(source, R.id.person_detail_id_like, "field 'mIvLike' and method 'like'");
    target.mIvLike = Utils.castView(view, R.id.person_detail_id_like, "field 'mIvLike'", ImageView.class);
    likeView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap calls like() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.like();
      }
    });
    target.mTvLikeTxt = Utils.findRequiredViewAsType(source, R.id.person_detail_id_like_txt, "field 'mTvLikeTxt'", TextView.class);
    target.mIvAvtar = Utils.findRequiredViewAsType(source, R.id.person_detail_id_avatar, "field 'mIvAvtar'", CircleImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.person_detail_id_age, "field 'mTvAge'", TextView.class);
    target.mIvYin = Utils.findRequiredViewAsType(source, R.id.person_detail_id_yin, "field 'mIvYin'", ImageView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.person_detail_id_wx, "field 'mIvWx'", ImageView.class);
    target.mIvQq = Utils.findRequiredViewAsType(source, R.id.person_detail_id_qq, "field 'mIvQq'", ImageView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.person_detail_id_signature, "field 'mTvSignature'", TextView.class);
    // Public and private are two separate views with their own handlers; which one is selected is
    // left to publicSel and privateSel.
    view = Utils.findRequiredView(source, R.id.person_detail_id_public, "field 'mTvPublic' and method 'publicSel'");
    target.mTvPublic = Utils.castView(view, R.id.person_detail_id_public, "field 'mTvPublic'", TextView.class);
    publicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.publicSel();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_detail_id_private, "field 'mTvPrivate' and method 'privateSel'");
    target.mTvPrivate = Utils.castView(view, R.id.person_detail_id_private, "field 'mTvPrivate'", TextView.class);
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.privateSel();
      }
    });
    target.mLlAlbums = Utils.findRequiredViewAsType(source, R.id.person_detail_id_albums, "field 'mLlAlbums'", LinearLayout.class);
    target.mTvProvide = Utils.findRequiredViewAsType(source, R.id.person_detail_id_provide, "field 'mTvProvide'", TextView.class);
    target.mTvNeed = Utils.findRequiredViewAsType(source, R.id.person_detail_id_need, "field 'mTvNeed'", TextView.class);
    target.mTvExpect = Utils.findRequiredViewAsType(source, R.id.person_detail_id_expect, "field 'mTvExpect'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.person_detail_id_sex, "field 'mTvSex'", TextView.class);
    target.mTvWxTxt = Utils.findRequiredViewAsType(source, R.id.person_detail_id_wx_txt, "field 'mTvWxTxt'", TextView.class);
    target.mTvQqTxt = Utils.findRequiredViewAsType(source, R.id.person_detail_id_qq_txt, "field 'mTvQqTxt'", TextView.class);
    target.mTvPhoneTxt = Utils.findRequiredViewAsType(source, R.id.person_detail_id_phone_txt, "field 'mTvPhoneTxt'", TextView.class);
    target.mTvSiliaoTxt = Utils.findRequiredViewAsType(source, R.id.person_detail_id_siliao_txt, "field 'mTvSiliaoTxt'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.person_detail_id_city, "field 'mTvCity'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.person_detail_id_height, "field 'mTvHeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.person_detail_id_weight, "field 'mTvWeight'", TextView.class);
    target.mTvMarrage = Utils.findRequiredViewAsType(source, R.id.person_detail_id_marriage, "field 'mTvMarrage'", TextView.class);
    target.mTvWork = Utils.findRequiredViewAsType(source, R.id.person_detail_id_work, "field 'mTvWork'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.person_detail_id_income, "field 'mTvIncome'", TextView.class);
    target.mTvLiving = Utils.findRequiredViewAsType(source, R.id.person_detail_id_living, "field 'mTvLiving'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.person_detail_id_car, "field 'mTvCar'", TextView.class);
    target.mTvSmoking = Utils.findRequiredViewAsType(source, R.id.person_detail_id_smoking, "field 'mTvSmoking'", TextView.class);
    target.mTvDringking = Utils.findRequiredViewAsType(source, R.id.person_detail_id_drinking, "field 'mTvDringking'", TextView.class);
    // Back is only a click target, so the found view is not cast and no activity field is set.
    view = Utils.findRequiredView(source, R.id.person_detail_id_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    // The listener sits on the container view rather than on the mIvWx icon or mTvWxTxt text, so a
    // tap anywhere in that row calls wx(); qq, phone and siliao below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.person_detail_id_wx_container, "method 'wx'");
    wxContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.wx();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_detail_id_qq_container, "method 'qq'");
    qqContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.qq();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_detail_id_phone_container, "method 'phone'");
    phoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_detail_id_siliao_container, "method 'siliao'");
    siliaoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.siliao();
      }
    });
  }

  @Override
  public void unbind() {
    PersonDetailActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so a repeat call is caught by the check above.
    this.target = null;

    // Drops the activity's references to the bound views; any activity code that reads these
    // fields after unbind sees null.
    target.mTvNick = null;
    target.mIvLike = null;
    target.mTvLikeTxt = null;
    target.mIvAvtar = null;
    target.mTvAge = null;
    target.mIvYin = null;
    target.mIvWx = null;
    target.mIvQq = null;
    target.mTvSignature = null;
    target.mTvPublic = null;
    target.mTvPrivate = null;
    target.mLlAlbums = null;
    target.mTvProvide = null;
    target.mTvNeed = null;
    target.mTvExpect = null;
    target.mTvSex = null;
    target.mTvWxTxt = null;
    target.mTvQqTxt = null;
    target.mTvPhoneTxt = null;
    target.mTvSiliaoTxt = null;
    target.mTvCity = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvMarrage = null;
    target.mTvWork = null;
    target.mTvIncome = null;
    target.mTvLiving = null;
    target.mTvCar = null;
    target.mTvSmoking = null;
    target.mTvDringking = null;

    // Removing each listener breaks the anonymous listener's link back to the activity before the
    // view reference is dropped.
    likeView.setOnClickListener(null);
    likeView = null;
    publicView.setOnClickListener(null);
    publicView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    backView.setOnClickListener(null);
    backView = null;
    wxContainerView.setOnClickListener(null);
    wxContainerView = null;
    qqContainerView.setOnClickListener(null);
    qqContainerView = null;
    phoneContainerView.setOnClickListener(null);
    phoneContainerView = null;
    siliaoContainerView.setOnClickListener(null);
    siliaoContainerView = null;

    // Runs last, so the base class unbinds after this class, the reverse of the order the
    // constructor bound them.
    super.unbind();
  }
}
