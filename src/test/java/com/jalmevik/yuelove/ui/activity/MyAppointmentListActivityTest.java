package com.jalmevik.yuelove.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** J17: 我的约会 → the appointments I published (list 1) and those I joined (list 2). */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /** The descriptions the list screen shows. */
    private static String listed(MyAppointmentListActivity list) throws Exception {
        RecyclerView rows = list.mRecyclerView;
        // Waits for the first answer, then idles so every row is bound before it is read.
        // Descriptions are joined with a trailing semicolon, so rows a and b give "a;b;".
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
        TestApp.publish(me, "我发的约会", "2");
        String joined = TestApp.publish(other, "我报名的约会", "2");
        TestApp.publish(other, "没报名的约会", "2");
        // Joining uses the id that publish returned; the third appointment stays unjoined and must
        // appear in neither list.
        TestApp.post("/api/appointment/personel/add?id=" + joined, me, (RequestBody) null);

        MainActivity main = TestApp.main(me, 1);
        MyAppointmentActivity mine = TestApp.open(main, R.id.appointment_id_mine, MyAppointmentActivity.class);

        assertEquals("我发的约会;", listed(TestApp.open(mine, R.id.appointment_list_id_publish,
                MyAppointmentListActivity.class)));
        assertEquals("我报名的约会;", listed(TestApp.open(mine, R.id.appointment_list_id_apply,
                MyAppointmentListActivity.class)));
    }
}
