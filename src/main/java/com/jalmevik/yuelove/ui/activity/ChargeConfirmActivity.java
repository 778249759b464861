/*
 * Shows the recharge package passed in the intent and starts paying for it. WeChat asks the server
 * for an H5 pay link and opens it in a web screen, while Alipay only asks the server to create an
 * order. Both pay paths show a wait dialog from onStart, close it on success, exception or network
 * failure, and hand their request to attachUnsubscribeList. The package must be in the intent,
 * since initViews and both pay calls dereference it.
 */
package com.jalmevik.yuelove.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.base.ui.dialog.WaitDialog;
import com.jalmevik.yuelove.constant.CstIntentKey;
import com.jalmevik.yuelove.data.RechargePackage;
import com.jalmevik.yuelove.data.WxPay;
import com.jalmevik.yuelove.manager.IntentManager;
import com.jalmevik.yuelove.manager.network.ApiManager;
import com.jalmevik.yuelove.manager.network.BaseResponse;
import com.jalmevik.yuelove.manager.network.YueLoveListener;
import com.jalmevik.yuelove.util.UtilToast;

import java.math.BigDecimal;

/**
 * Shows the chosen recharge package (extra "data") and pays it with WeChat H5 or Alipay.
 */
public class ChargeConfirmActivity extends BaseTopActivity {
    /**
     * Set once from the intent; its id identifies the order in both pay requests.
     */
    private RechargePackage mRechargePackage;

    @Override
    public void init(Bundle savedInstanceState) {
        mRechargePackage = (RechargePackage) getIntent().getSerializableExtra(CstIntentKey.DATA);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_charge_confirm);
    }

    @Override
    public void initViews() {
        // Fee example: 1990 cents divides to 19.90, which strips to "¥19.9"; 2000 gives 20.00,
        // which strips to 2E+1, and toPlainString prints that as "¥20".
        setTitle("确认订单");
        ((TextView) findViewById(R.id.charge_confirm_id_name)).setText(mRechargePackage.getPackageName());
        ((TextView) findViewById(R.id.charge_confirm_id_gold)).setText(mRechargePackage.getGoldNum() + "金币");
        // fee is in cents, shown as yuan like ChargeActivity.
        ((TextView) findViewById(R.id.charge_confirm_id_fee)).setText("¥" + new BigDecimal(mRechargePackage.getFee()).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString());
        findViewById(R.id.charge_confirm_id_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPay();
            }
        });
        findViewById(R.id.charge_confirm_id_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPay();
            }
        });
    }

    private void wxPay() {
        // Created for each request, so each tap gets its own dialog, which the callbacks below
        // close.
        final WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().wxPay(mRechargePackage.getId(), new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                // Cancelled before the data is read, so the dialog closes even when no pay data
                // comes back.
                waitDialog.cancel();
                WxPay wxPay = (WxPay) response.getData();
                // Without pay data no page is opened and the user stays on this screen.
                if (wxPay != null) {
                    // The H5 pay page checks the Referer, so refer travels with the url.
                    IntentManager.goWxPayWebActivity(ChargeConfirmActivity.this, wxPay.getMwebUrl(), wxPay.getRefer());
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                waitDialog.cancel();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                waitDialog.cancel();
            }
        }));
    }

    /**
     * No Alipay SDK is linked, so the created order is only acknowledged.
     */
    private void aliPay() {
        // Same dialog handling as wxPay; only the success step differs.
        final WaitDialog waitDialog = new WaitDialog(this, R.style.commonDialog);
        attachUnsubscribeList(ApiManager.getInstence().aliPay(mRechargePackage.getId(), new YueLoveListener(this) {
            @Override
            public void onStart() {
                super.onStart();
                waitDialog.show();
            }

            @Override
            public void onComplete(BaseResponse response) {
                super.onComplete(response);
                waitDialog.cancel();
                // Success only tells the user the order exists (订单已创建); no payment screen is
                // opened.
                UtilToast.toast(mContext, "订单已创建");
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                waitDialog.cancel();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                waitDialog.cancel();
            }
        }));
    }
}
