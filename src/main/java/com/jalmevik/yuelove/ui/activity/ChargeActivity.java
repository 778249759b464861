/*
 * Shows the recharge screen: VIP packages, gold-coin packages and a table of VIP privileges.
 * initViews requests the package list and registers the same request as the retry action. On
 * success, the three containers are rebuilt from the list, and each package is routed by its type
 * either to a VIP card plus a privilege row or to a gold card. On failure, the error state is
 * shown. Every card's open button leads to the charge confirmation screen with that package.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.data.Permission;
import com.jalmevik.yuelove.data.RechargePackage;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

public class ChargeActivity extends BaseTopActivity {

    @BindView(R.id.charge_id_vip_container)
    public LinearLayout mLlVipContainer;

    @BindView(R.id.charge_id_gold_container)
    public LinearLayout mLlGoldContainer;

    @BindView(R.id.charge_id_introduce)
    public LinearLayout mLlVipIntroduce;

    /**
     * Supplies the column titles for the privilege table's header row; its values are labels, not
     * counts.
     */
    private Permission permission = new Permission("私信", "联系方式", "隐私照片");

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_charge);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        setTitle("充值");

        // Retry reruns the whole request, which rebuilds the containers from scratch.
        setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                rechargePackageList();
            }
        });

        rechargePackageList();
    }

    private void rechargePackageList() {
        Observable observable = ApiManager.getInstence().rechargePackageList(null, new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                ChargeActivity.this.showLoading();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                // Loading is hidden before the data check, so a null or empty list leaves the
                // previous views in place.
                ChargeActivity.this.hideLoading();
                List<RechargePackage> data = (List<RechargePackage>) response.getData();
                if (data != null && data.size() > 0) {
                    // Clearing all three containers first keeps a repeated load, such as after a
                    // retry, from appending duplicates.
                    mLlGoldContainer.removeAllViews();
                    mLlVipContainer.removeAllViews();
                    mLlVipIntroduce.removeAllViews();
                    // The header row goes first so the per-package rows added below line up under
                    // its labels.
                    mLlVipIntroduce.addView(getIntroHeaderView(ChargeActivity.this.permission, "特权"));
                    for (final RechargePackage rp : data) {
                        // Type "1" packages get a card in the VIP container and a privilege row,
                        // type "2" get a gold card, and any other type is skipped.
                        if ("1".equals(rp.getType())) {
                            mLlVipContainer.addView(getVipItemView(rp));
                            // The package's permission arrives as a JSON string and is parsed into
                            // the same Permission type the header uses.
                            Permission permission = JSON.parseObject(rp.getPermission(), Permission.class);
                            mLlVipIntroduce.addView(getIntroView(permission, rp.getPackageName()));
                        }
                        if ("2".equals(rp.getType())) {
                            mLlGoldContainer.addView(getGoldItemView(rp));
                        }
                    }
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                ChargeActivity.this.showError();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                ChargeActivity.this.showError();
            }
        });
        attachUnsubscribeList(observable);
    }

    @NonNull
    private View getGoldItemView(final RechargePackage rechargePackage) {
        // Inflated without a parent; the caller adds it to a container.
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_gold_charge_item, null);
        TextView numView = itemView.findViewById(R.id.gold_charge_id_num);
        TextView moneyView = itemView.findViewById(R.id.gold_charge_id_money);
        TextView openView = itemView.findViewById(R.id.gold_charge_id_open);
        numView.setText(rechargePackage.getGoldNum()+"金币");
        // The fee is divided by 100 to two decimals, rounding down, and trailing zeros are
        // dropped: 1990 gives "¥19.9" and 600 gives "¥6"; toPlainString keeps 6000 as "¥60"
        // instead of "6E+1".
        moneyView.setText("¥"+new BigDecimal(rechargePackage.getFee()).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString());

        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.goChargeConfirmActivity(ChargeActivity.this, rechargePackage);
            }
        });
        return itemView;
    }

    /**
     * Fills one privilege row with a package's daily limits and appends a unit to each value, so a
     * letters value of 10 shows as "10封/天".
     */
    @NonNull
    private View getIntroView(Permission permission, String title) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_vip_power_item, null);
        TextView titleView = itemView.findViewById(R.id.vip_power_id_title);
        TextView letterView = itemView.findViewById(R.id.vip_power_id_letter);
        TextView contactView = itemView.findViewById(R.id.vip_power_id_contact);
        TextView photoView = itemView.findViewById(R.id.vip_power_id_private_photo);

        titleView.setText(title);
        letterView.setText(permission.getPrivateLetters()+"封/天");
        contactView.setText(permission.getContactInformation()+"次/天");
        photoView.setText(permission.getPrivacyPhoto()+"次/天");

        return itemView;
    }

    /**
     * Uses the same layout as getIntroView but sets the values as given, without units, so it
     * works as the table's header row.
     */
    @NonNull
    private View getIntroHeaderView(Permission permission, String title) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_vip_power_item, null);
        TextView titleView = itemView.findViewById(R.id.vip_power_id_title);
        TextView letterView = itemView.findViewById(R.id.vip_power_id_letter);
        TextView contactView = itemView.findViewById(R.id.vip_power_id_contact);
        TextView photoView = itemView.findViewById(R.id.vip_power_id_private_photo);

        titleView.setText(title);
        letterView.setText(permission.getPrivateLetters());
        contactView.setText(permission.getContactInformation());
        photoView.setText(permission.getPrivacyPhoto());

        return itemView;
    }

    /**
     * VIP grades "1" to "3" pick the matching icon; any other grade leaves the layout's default
     * image.
     */
    @NonNull
    private View getVipItemView(final RechargePackage rechargePackage) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_vip_charge_item, null);
        ImageView iconView = itemView.findViewById(R.id.vip_charge_id_icon);
        TextView titleView = itemView.findViewById(R.id.vip_charge_id_txt);
        TextView moneyView = itemView.findViewById(R.id.vip_charge_id_money);
        TextView givingView = itemView.findViewById(R.id.vip_charge_id_giving);
        TextView openView = itemView.findViewById(R.id.vip_charge_id_open);

        if ("1".equals(rechargePackage.getVipGrade())) {
            iconView.setImageResource(R.mipmap.vip1);
        } else if ("2".equals(rechargePackage.getVipGrade())) {
            iconView.setImageResource(R.mipmap.vip2);
        } else if ("3".equals(rechargePackage.getVipGrade())) {
            iconView.setImageResource(R.mipmap.vip3);
        }

        // The title is the package name followed by its duration in parentheses.
        titleView.setText(rechargePackage.getPackageName()+"("+rechargePackage.getEffectiveDuration()+")");
        moneyView.setText("¥"+new BigDecimal(rechargePackage.getFee()).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString());
        // The gold amount that comes with the VIP package is shown on the card.
        givingView.setText("送"+rechargePackage.getGoldNum()+"金币");

        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.goChargeConfirmActivity(ChargeActivity.this, rechargePackage);
            }
        });
        return itemView;
    }
}
