/*
 * Receives callbacks from the igexin push SDK and only logs each one under the "push" tag. Message
 * objects from the data, command, notification-arrival and notification-click callbacks are
 * serialized to JSON with fastjson before logging. The pid, client id and online flag are appended
 * as they are. No state is kept and nothing is passed on to other code.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends the top-bar activity binding, so the parent's views are bound and released together with
 * this class's views through the same constructor and unbind() chain.
 */
public class AccountDetailActivity_ViewBinding extends BaseTopActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind(); a null value marks that the bindings were already
     * cleared and makes a second unbind() throw.
     */
    private AccountDetailActivity target;

    /**
     * Each of these twenty-nine fields keeps one clickable view only so that unbind() can detach
     * its listener; none of them is read anywhere else.
     */
    private View view7f090016;

    private View view7f090014;

    private View view7f090019;

    private View view7f09001d;

    private View view7f090032;

    private View view7f090023;

    private View view7f09001f;

    private View view7f090021;

    private View view7f090017;

    private View view7f090030;

    private View view7f09001b;

    private View view7f090028;

    private View view7f090025;

    private View view7f09002b;

    private View view7f09002d;

    private View view7f090015;

    private View view7f09001a;

    private View view7f09001e;

    private View view7f090033;

    private View view7f090024;

    private View view7f090020;

    private View view7f090022;

    private View view7f090018;

    private View view7f090031;

    private View view7f09001c;

    private View view7f090029;

    private View view7f090026;

    private View view7f09002c;

    private View view7f09002e;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set; otherwise the required lookups below fail.
     */
    @UiThread
    public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs on the UI thread because it reads views and installs listeners on them; source can be
     * any view that contains every id listed below.
     */
    @UiThread
    public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
        // Lets the parent binding handle its part with the same target and source before any field
        // of this class is assigned.
        super(target, source);

        // Stored so that unbind() can find the activity again and check whether it was already
        // released.
        this.target = target;

        // One local is reused for every clickable view, and each value is copied into its own
        // field right after the lookup.
        View view;
        // findRequiredView throws when the id is missing from source, and its error message uses
        // the description string, which names both the field and the handler that depend on this
        // view.
        view = Utils.findRequiredView(source, R.id.account_detail_id_avatar, "field 'mCivAvatar' and method 'avatar'");
        // castView checks that the found view really is a CircleImageView, so a layout change to
        // another widget type fails here rather than at the first use of mCivAvatar.
        target.mCivAvatar = Utils.castView(view, R.id.account_detail_id_avatar, "field 'mCivAvatar'", CircleImageView.class);
        // Saved before the listener is attached, so unbind() can later set this view's listener to
        // null.
        view7f090016 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on
        // the main thread, so a fast double tap calls avatar() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avatar();
            }
        });
        // Views that only need a field and have no click handler use the one-step
        // findRequiredViewAsType lookup and are not stored in a view field.
        target.mEtNick = Utils.findRequiredViewAsType(source, R.id.account_detail_id_nick, "field 'mEtNick'", EditText.class);
        target.mEtSignature = Utils.findRequiredViewAsType(source, R.id.account_detail_id_signature, "field 'mEtSignature'", EditText.class);
        // The age value view opens the same handler as its arrow view bound further down, so
        // tapping either part of the row behaves the same.
        view = Utils.findRequiredView(source, R.id.account_detail_id_age, "field 'mTvAge' and method 'age'");
        target.mTvAge = Utils.castView(view, R.id.account_detail_id_age, "field 'mTvAge'", TextView.class);
        view7f090014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.age();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_city, "field 'mTvCity' and method 'city'");
        target.mTvCity = Utils.castView(view, R.id.account_detail_id_city, "field 'mTvCity'", TextView.class);
        view7f090019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.city();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_height, "field 'mTvHeight' and method 'height'");
        target.mTvHeight = Utils.castView(view, R.id.account_detail_id_height, "field 'mTvHeight'", TextView.class);
        view7f09001d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.height();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_weight, "field 'mTvWeight' and method 'weight'");
        target.mTvWeight = Utils.castView(view, R.id.account_detail_id_weight, "field 'mTvWeight'", TextView.class);
        view7f090032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weight();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_marrage, "field 'mTvMarrage' and method 'marrage'");
        target.mTvMarrage = Utils.castView(view, R.id.account_detail_id_marrage, "field 'mTvMarrage'", TextView.class);
        view7f090023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.marrage();
            }
        });
        // The work field is an editable text box with no handler, so it is bound like the nick and
        // signature fields.
        target.mEtWork = Utils.findRequiredViewAsType(source, R.id.account_detail_id_work, "field 'mEtWork'", EditText.class);
        view = Utils.findRequiredView(source, R.id.account_detail_id_income, "field 'mTvIncome' and method 'income'");
        target.mTvIncome = Utils.castView(view, R.id.account_detail_id_income, "field 'mTvIncome'", TextView.class);
        view7f09001f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.income();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_living, "field 'mTvLiving' and method 'living'");
        target.mTvLiving = Utils.castView(view, R.id.account_detail_id_living, "field 'mTvLiving'", TextView.class);
        view7f090021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.living();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_car, "field 'mTvCar' and method 'car'");
        target.mTvCar = Utils.castView(view, R.id.account_detail_id_car, "field 'mTvCar'", TextView.class);
        view7f090017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.car();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_smoking, "field 'mTvSmoking' and method 'smoke'");
        target.mTvSmoking = Utils.castView(view, R.id.account_detail_id_smoking, "field 'mTvSmoking'", TextView.class);
        view7f090030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.smoke();
            }
        });
        // The field keeps the spelling mTvDringking, while the handler it triggers is drinking().
        view = Utils.findRequiredView(source, R.id.account_detail_id_drinking, "field 'mTvDringking' and method 'drinking'");
        target.mTvDringking = Utils.castView(view, R.id.account_detail_id_drinking, "field 'mTvDringking'", TextView.class);
        view7f09001b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.drinking();
            }
        });
        // Although these two fields carry the mTv prefix, both are cast to EditText, so the layout
        // must use editable views for the qq and wx ids.
        target.mTvQq = Utils.findRequiredViewAsType(source, R.id.account_detail_id_qq, "field 'mTvQq'", EditText.class);
        target.mTvWx = Utils.findRequiredViewAsType(source, R.id.account_detail_id_wx, "field 'mTvWx'", EditText.class);
        view = Utils.findRequiredView(source, R.id.account_detail_id_provide, "field 'mTvProvide' and method 'provide'");
        target.mTvProvide = Utils.castView(view, R.id.account_detail_id_provide, "field 'mTvProvide'", TextView.class);
        view7f090028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.provide();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_need, "field 'mTvNeed' and method 'need'");
        target.mTvNeed = Utils.castView(view, R.id.account_detail_id_need, "field 'mTvNeed'", TextView.class);
        view7f090025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.need();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_relation, "field 'mTvRelation' and method 'relation'");
        target.mTvRelation = Utils.castView(view, R.id.account_detail_id_relation, "field 'mTvRelation'", TextView.class);
        view7f09002b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relation();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_sex, "field 'mTvSex' and method 'sex'");
        target.mTvSex = Utils.castView(view, R.id.account_detail_id_sex, "field 'mTvSex'", TextView.class);
        view7f09002d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sex();
            }
        });
        // The arrow views bind only a method and no field, so the binding's own view field is the
        // only reference to each of them.
        view = Utils.findRequiredView(source, R.id.account_detail_id_age_arrow, "method 'age'");
        view7f090015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.age();
            }
        });
        // Each arrow from here on repeats its row's handler; changing a row's handler therefore
        // means changing both its value view and its arrow view.
        view = Utils.findRequiredView(source, R.id.account_detail_id_city_arrow, "method 'city'");
        view7f09001a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.city();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_height_arrow, "method 'height'");
        view7f09001e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.height();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_weight_arrow, "method 'weight'");
        view7f090033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weight();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_marrage_arrow, "method 'marrage'");
        view7f090024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.marrage();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_income_arrow, "method 'income'");
        view7f090020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.income();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_living_arrow, "method 'living'");
        view7f090022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.living();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_car_arrow, "method 'car'");
        view7f090018 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.car();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_smoking_arrow, "method 'smoke'");
        view7f090031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.smoke();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_drinking_arrow, "method 'drinking'");
        view7f09001c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.drinking();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_provide_arrow, "method 'provide'");
        view7f090029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.provide();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_need_arrow, "method 'need'");
        view7f090026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.need();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_detail_id_relation_arrow, "method 'relation'");
        view7f09002c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.relation();
            }
        });
        // The sex arrow is the last of the fourteen arrow bindings; the avatar row has no arrow
        // and responds only through its image.
        view = Utils.findRequiredView(source, R.id.account_detail_id_sex_arrow, "method 'sex'");
        view7f09002e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sex();
            }
        });
    }

    /**
     * Releases in a fixed order: first the activity fields, then every stored view's listener,
     * then the parent binding.
     */
    @Override
    public void unbind() {
        AccountDetailActivity target = this.target;
        // A second call finds target already null and throws instead of clearing views that no
        // longer belong to a live binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so even if a later step throws, this binding
        // already counts as unbound.
        this.target = null;

        // Setting the twenty activity fields to null stops the activity from holding views of a
        // layout it no longer uses.
        target.mCivAvatar = null;
        target.mEtNick = null;
        target.mEtSignature = null;
        target.mTvAge = null;
        target.mTvCity = null;
        target.mTvHeight = null;
        target.mTvWeight = null;
        target.mTvMarrage = null;
        target.mEtWork = null;
        target.mTvIncome = null;
        target.mTvLiving = null;
        target.mTvCar = null;
        target.mTvSmoking = null;
        target.mTvDringking = null;
        target.mTvQq = null;
        target.mTvWx = null;
        target.mTvProvide = null;
        target.mTvNeed = null;
        target.mTvRelation = null;
        target.mTvSex = null;

        // Each anonymous listener captured the activity through the final target parameter.
        // Setting the listener to null stops the views from keeping the activity reachable, and
        // clearing the field drops this binding's reference as well.
        view7f090016.setOnClickListener(null);
        view7f090016 = null;
        view7f090014.setOnClickListener(null);
        view7f090014 = null;
        view7f090019.setOnClickListener(null);
        view7f090019 = null;
        view7f09001d.setOnClickListener(null);
        view7f09001d = null;
        view7f090032.setOnClickListener(null);
        view7f090032 = null;
        view7f090023.setOnClickListener(null);
        view7f090023 = null;
        view7f09001f.setOnClickListener(null);
        view7f09001f = null;
        view7f090021.setOnClickListener(null);
        view7f090021 = null;
        view7f090017.setOnClickListener(null);
        view7f090017 = null;
        view7f090030.setOnClickListener(null);
        view7f090030 = null;
        view7f09001b.setOnClickListener(null);
        view7f09001b = null;
        view7f090028.setOnClickListener(null);
        view7f090028 = null;
        view7f090025.setOnClickListener(null);
        view7f090025 = null;
        view7f09002b.setOnClickListener(null);
        view7f09002b = null;
        view7f09002d.setOnClickListener(null);
        view7f09002d = null;
        view7f090015.setOnClickListener(null);
        view7f090015 = null;
        view7f09001a.setOnClickListener(null);
        view7f09001a = null;
        view7f09001e.setOnClickListener(null);
        view7f09001e = null;
        view7f090033.setOnClickListener(null);
        view7f090033 = null;
        view7f090024.setOnClickListener(null);
        view7f090024 = null;
        view7f090020.setOnClickListener(null);
        view7f090020 = null;
        view7f090022.setOnClickListener(null);
        view7f090022 = null;
        view7f090018.setOnClickListener(null);
        view7f090018 = null;
        view7f090031.setOnClickListener(null);
        view7f090031 = null;
        view7f09001c.setOnClickListener(null);
        view7f09001c = null;
        view7f090029.setOnClickListener(null);
        view7f090029 = null;
        view7f090026.setOnClickListener(null);
        view7f090026 = null;
        view7f09002c.setOnClickListener(null);
        view7f09002c = null;
        view7f09002e.setOnClickListener(null);
        view7f09002e = null;

        // Called last, after this class has released everything, so the parent releases its own
        // bindings only once the subclass parts are gone.
        super.unbind();
    }
}
