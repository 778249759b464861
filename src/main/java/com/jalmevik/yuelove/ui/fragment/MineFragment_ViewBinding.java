/*
 * Binds MineFragment's nine profile views by id and wires seven menu rows to its click methods,
 * then undoes both on unbind. Each row uses a DebouncingOnClickListener, which ignores a repeat
 * click arriving before the main thread re-enables clicks. Any missing view or wrong view type
 * makes the constructor throw, quoting the field or method description. unbind may run only once.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.fragment.BaseFullFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding extends BaseFullFragment_ViewBinding {
    private MineFragment target;

    /**
     * These fields keep the clickable rows so unbind can detach their listeners. Each one is set
     * in the constructor and cleared in unbind.
     */
    private View view2131296746;
    private View view2131296750;
    private View view2131296756;
    private View view2131296752;
    private View view2131296749;
    private View view2131296757;
    private View view2131296758;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException quoting the given description when
        // the id is absent from the layout or the view is not of the requested class.
        target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.mine_id_avatar, "field 'mCivAvatar'", CircleImageView.class);
        target.mTvNick = Utils.findRequiredViewAsType(source, R.id.mine_id_nick, "field 'mTvNick'", TextView.class);
        target.mTvCityWork = Utils.findRequiredViewAsType(source, R.id.mine_id_city_work, "field 'mTvCityWork'", TextView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.mine_id_sex, "field 'mIvSex'", ImageView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.mine_id_age, "field 'mTvAge'", TextView.class);
        target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.mine_id_signature, "field 'mTvSignature'", TextView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.mine_id_vip, "field 'mIvVip'", ImageView.class);
        target.mTvVipDays = Utils.findRequiredViewAsType(source, R.id.mine_id_last_day, "field 'mTvVipDays'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mine_id_money, "field 'mTvMoney'", TextView.class);
        // One local is reused for every row. Each listener calls the target method through the
        // final constructor parameter.
        View view;
        view = Utils.findRequiredView(source, R.id.mine_id_account, "method 'accountDetail'");
        view2131296746 = view;
        // A tap on the account row opens the spending record through accountDetail.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_id_charge, "method 'charge'");
        view2131296750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.charge();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_id_photo_album, "method 'photo'");
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photo();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_id_contact, "method 'contact'");
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contact();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_id_bind_phone, "method 'bindPhone'");
        view2131296749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindPhone();
            }
        });
        // This row opens the web guide page through pian.
        view = Utils.findRequiredView(source, R.id.mine_id_pian, "method 'pian'");
        view2131296757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pian();
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_id_setting, "method 'setting'");
        view2131296758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before anything else, so a second unbind call fails at the check
        // above instead of clearing things twice.
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCivAvatar = null;
        target.mTvNick = null;
        target.mTvCityWork = null;
        target.mIvSex = null;
        target.mTvAge = null;
        target.mTvSignature = null;
        target.mIvVip = null;
        target.mTvVipDays = null;
        target.mTvMoney = null;

        // Each listener is removed while the stored row is still reachable. This field is the only
        // handle to the row, and the listener otherwise keeps a reference to the fragment.
        view2131296746.setOnClickListener(null);
        view2131296746 = null;
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296749.setOnClickListener(null);
        view2131296749 = null;
        view2131296757.setOnClickListener(null);
        view2131296757 = null;
        view2131296758.setOnClickListener(null);
        view2131296758 = null;

        // The base unbind runs last, after this class clears its own bindings, reversing the
        // constructor, where super ran first.
        super.unbind();
    }
}
