/*
 * Drives the recharge screen from the "我的" tab against the test server. setUp creates a user,
 * opens ChargeActivity from the main screen and waits until the member package rows are built.
 * Each payment test taps a row's open button, then builds ChargeConfirmActivity from the intent
 * the charge screen started, and picks a way to pay. Balances and grades are read back from the
 * server's user details. A created order changes nothing until the test itself marks that order
 * paid.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J26: recharge from the "我的" tab: packages, confirm, WeChat H5 page or Alipay; orders stay unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    /**
     * Token of the user created in setUp; the main screen and every details query use it.
     */
    private String mToken;
    private ChargeActivity mCharge;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        mToken = TestApp.user("大卫", "1", "33", "上海市", "上海市");
        mCharge = TestApp.open(TestApp.main(mToken, 3), R.id.mine_id_charge, ChargeActivity.class);
        // The rows are filled after a network answer, so without this wait the tests would see an
        // empty container.
        TestApp.waitFor(() -> mCharge.mLlVipContainer.getChildCount() > 0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the open view in the given row, then builds the confirm screen from the very intent
     * the charge screen sent, because Robolectric records started activities but does not launch
     * them.
     */
    private ChargeConfirmActivity confirm(LinearLayout list, int row, int openId) {
        list.getChildAt(row).findViewById(openId).performClick();
        Intent intent = shadowOf(mCharge).getNextStartedActivity();
        return Robolectric.buildActivity(ChargeConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void vipPackagePaidWithWeChatH5GrantsNothingUntilPaid() throws Exception {
        // Row 1 of the member list is the gold grade, priced at 80 yuan on the confirm screen.
        ChargeConfirmActivity confirm = confirm(mCharge.mLlVipContainer, 1, R.id.vip_charge_id_open);
        assertEquals("黄金会员", text(confirm.getWindow().getDecorView(), R.id.charge_confirm_id_name));
        assertEquals("¥80", text(confirm.getWindow().getDecorView(), R.id.charge_confirm_id_fee));
        confirm.findViewById(R.id.charge_confirm_id_wx).performClick();
        WxPayWebActivity pay = Robolectric.buildActivity(WxPayWebActivity.class, TestApp.started(confirm))
                .setup().get();
        ShadowWebView web = shadowOf((WebView) pay.findViewById(R.id.wx_pay_web_id_webview));
        String url = web.getLastLoadedUrl();
        // The pay page is loaded from the server's pay path, ending in the number of the order
        // just created, and is sent with the base URL as its Referer header.
        assertEquals(TestApp.server().baseUrl() + "/pay/" + TestApp.server().lastOrderNo(), url);
        assertEquals(TestApp.server().baseUrl(), web.getLastAdditionalHttpHeaders().get("Referer"));
        // Before payment the balance is still 0 and the grade is empty.
        assertEquals("0", TestApp.details(mToken).get("money").getAsString());
        assertEquals("", TestApp.details(mToken).get("vipGrade").getAsString());

        // The order number is the last path segment of the loaded URL, so base/pay/N gives N;
        // marking it paid is what credits 300 coins and grade 2.
        TestApp.server().markPaid(url.substring(url.lastIndexOf('/') + 1));
        assertEquals("300", TestApp.details(mToken).get("money").getAsString());
        assertEquals("2", TestApp.details(mToken).get("vipGrade").getAsString());
    }

    @Test
    public void packagesShowYuanPricesAndPrivileges() {
        View silver = mCharge.mLlVipContainer.getChildAt(0);
        assertEquals("白银会员(30)", text(silver, R.id.vip_charge_id_txt));
        assertEquals("¥30", text(silver, R.id.vip_charge_id_money));
        assertEquals("送100金币", text(silver, R.id.vip_charge_id_giving));
        assertEquals("¥268", text(mCharge.mLlVipContainer.getChildAt(2), R.id.vip_charge_id_money));
        // There are two coin packages; row 1 is the 500-coin one at 45 yuan.
        assertEquals(2, mCharge.mLlGoldContainer.getChildCount());
        View gold = mCharge.mLlGoldContainer.getChildAt(1);
        assertEquals("500金币", text(gold, R.id.gold_charge_id_num));
        assertEquals("¥45", text(gold, R.id.gold_charge_id_money));

        // There are four privilege rows: row 0 carries the column labels such as 私信, and row 3
        // gives the diamond grade's daily limits.
        assertEquals(4, mCharge.mLlVipIntroduce.getChildCount());
        assertEquals("私信", text(mCharge.mLlVipIntroduce.getChildAt(0), R.id.vip_power_id_letter));
        View diamond = mCharge.mLlVipIntroduce.getChildAt(3);
        assertEquals("钻石会员", text(diamond, R.id.vip_power_id_title));
        assertEquals("100封/天", text(diamond, R.id.vip_power_id_letter));
        assertEquals("30次/天", text(diamond, R.id.vip_power_id_contact));
        assertEquals("50次/天", text(diamond, R.id.vip_power_id_private_photo));
    }

    @Test
    public void goldPackageWithAlipayStaysUnpaid() throws Exception {
        ChargeConfirmActivity confirm = confirm(mCharge.mLlGoldContainer, 0, R.id.gold_charge_id_open);
        assertEquals("100金币", text(confirm.getWindow().getDecorView(), R.id.charge_confirm_id_gold));
        confirm.findViewById(R.id.charge_confirm_id_ali).performClick();
        // The Alipay path only shows a toast once the order exists; no pay page or credit follows,
        // so the balance stays 0.
        TestApp.waitFor(() -> "订单已创建".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", TestApp.details(mToken).get("money").getAsString());
    }
}
