/*
 * Checks that the contacts screen lists exactly the users whose private contact details the
 * signed-in user bought. The test gives a second user a WeChat account, funds the buyer through a
 * paid order and buys one private item with a direct server call. Only then does it open the
 * screen from the "我的" tab and read the single row.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J27: my contacts from the "我的" tab: the users whose contact details I bought. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    @Test
    public void listsUsersWhoseContactIBought() throws Exception {
        String other = TestApp.user("莉莉", "2", "26", "四川省", "成都市");
        TestApp.post("/api/user/update", other, "{\"wecharAccount\":\"lili_wx\"}");
        String otherOpenId = TestApp.signIn(other).getOpenId();
        String token = TestApp.user("阿强", "1", "29", "四川省", "成都市");
        // Coins come only from a paid order, so the order is created and marked paid before the
        // purchase.
        String orderNo = TestApp.post("/api/wx/pay", token, "{\"packageId\":\"4\"}")
                .getAsJsonObject().get("orderNo").getAsString();
        TestApp.server().markPaid(orderNo);
        TestApp.post("/api/user/other/private?type=32&otherOpenId=" + otherOpenId, token, (okhttp3.RequestBody) null);

        ContactActivity contacts = TestApp.open(TestApp.main(token, 3), R.id.mine_id_contact, ContactActivity.class);
        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list creates its first row view, so that row's nickname can
        // be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("莉莉", ((TextView) list.getChildAt(0).findViewById(R.id.person_item_id_nick)).getText().toString());
    }
}
