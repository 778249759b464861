package com.jalmevik.yuelove.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.manager.BroadcastManager;
import com.jalmevik.yuelove.ui.activity.MainActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J23: the "我的" tab's header from getUserInfo, the IM login, and the reload on the profile-updated broadcast. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    private String text(int id) {
        return ((TextView) mMain.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        return shadowOf(((ImageView) mMain.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerShowsProfileAndLogsIntoIm() throws Exception {
        String token = TestApp.user("小红", "2", "23", "广东省", "深圳市");
        TestApp.post("/api/user/update", token, "{\"workingCondition\":\"教师\",\"signature\":\"你好\"}");
        mMain = TestApp.main(token, 3);
        String accid = YueLoveApplication.mUserInfo.getNeteaseAccid();
        TestApp.waitFor(() -> "小红".equals(text(R.id.mine_id_nick)));
        assertEquals("深圳市 教师", text(R.id.mine_id_city_work));
        assertEquals("23", text(R.id.mine_id_age));
        assertEquals("你好", text(R.id.mine_id_signature));
        assertEquals(R.mipmap.nv_min, icon(R.id.mine_id_sex));
        assertEquals("VIP剩余：0天", text(R.id.mine_id_last_day));
        assertEquals("余额：0个", text(R.id.mine_id_money));
        assertNotNull(accid);
        assertEquals(accid, NimUIKit.getAccount());
    }

    @Test
    public void paidVipShowsOnReloadAfterBroadcast() throws Exception {
        String token = TestApp.user("小明", "1", "30", "北京市", "北京市");
        mMain = TestApp.main(token, 3);
        TestApp.waitFor(() -> "小明".equals(text(R.id.mine_id_nick)));
        assertEquals(R.mipmap.nan_min, icon(R.id.mine_id_sex));
        assertEquals("余额：0个", text(R.id.mine_id_money));

        String orderNo = TestApp.post("/api/wx/pay", token, "{\"packageId\":\"2\"}")
                .getAsJsonObject().get("orderNo").getAsString();
        TestApp.server().markPaid(orderNo);
        BroadcastManager.sendUpdateUserSuccessBroadcast(mMain);
        TestApp.waitFor(() -> "余额：300个".equals(text(R.id.mine_id_money)));
        assertEquals("VIP剩余：90天", text(R.id.mine_id_last_day));
        assertEquals(R.mipmap.vip2, icon(R.id.mine_id_vip));
    }
}
