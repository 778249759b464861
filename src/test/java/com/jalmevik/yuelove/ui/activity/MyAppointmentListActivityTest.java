package com.jalmevik.yuelove.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J17: 我的约会 → the appointments I published (list 1) and those I joined (list 2). */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    private static String publish(String token, String description) throws Exception {
        TestApp.post("/api/appointment/add", token, "{\"description\":\"" + description
                + "\",\"photos\":[\"p.png\"],\"expenseDescription\":\"AA\",\"quota\":\"2\",\"minAge\":\"20\","
                + "\"maxAge\":\"30\",\"province\":\"四川省\",\"city\":\"成都市\"}");
        return TestApp.post("/api/appointment/my/list?pageNum=1&pageSize=10", token, (RequestBody) null)
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("appointment").get("id").getAsString();
    }

    /** The descriptions the list screen started by the intent shows. */
    private static String listed(Intent intent) throws Exception {
        MyAppointmentListActivity list = Robolectric.buildActivity(MyAppointmentListActivity.class, intent).setup().get();
        RecyclerView rows = list.mRecyclerView;
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        TestApp.idle();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView desc = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.appointment_item_id_desc);
            shown.append(desc.getText()).append(';');
        }
        return shown.toString();
    }

    @Test
    public void showsPublishedThenJoined() throws Exception {
        String me = TestApp.user("小明", "1", "25", "广东省", "广州市");
        String other = TestApp.user("小红", "2", "24", "四川省", "成都市");
        publish(me, "我发的约会");
        String joined = publish(other, "我报名的约会");
        publish(other, "没报名的约会");
        TestApp.post("/api/appointment/personel/add?id=" + joined, me, (RequestBody) null);
        TestApp.signIn(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTlTab.getTabAt(1).select();
        main.findViewById(R.id.appointment_id_mine).performClick();
        MyAppointmentActivity mine = Robolectric.buildActivity(MyAppointmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        mine.findViewById(R.id.appointment_list_id_publish).performClick();
        assertEquals("我发的约会;", listed(shadowOf(mine).getNextStartedActivity()));
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once the looper has run
        mine.findViewById(R.id.appointment_list_id_apply).performClick();
        assertEquals("我报名的约会;", listed(shadowOf(mine).getNextStartedActivity()));
    }
}
