/*
 * Checks the appointment tab's order, paging and refresh. One user publishes eleven appointments,
 * then another user opens the main screen on tab 1. The test checks that page 1 holds ten rows
 * with the newest on top, that scrolling to the end appends the eleventh, and that a pull refresh
 * after a twelfth is published goes back to ten rows with the new one first.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J15: the 约会 tab lists every appointment, newest first, 10 a page; a pull refresh reloads page 1. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /**
     * Reads the description of the row bound at a given position. That row must be laid out,
     * otherwise findViewHolderForAdapterPosition returns null, so callers scroll and idle first.
     */
    private static String desc(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(R.id.appointment_item_id_desc)).getText().toString();
    }

    @Test
    public void listsNewestFirstPagesAndRefreshes() throws Exception {
        String owner = TestApp.user("小红", "2", "24", "四川省", "成都市");
        // Eleven posts: newest first, page 1 runs from 看电影11 down to 看电影2, and page 2 holds only
        // 看电影1.
        for (int i = 1; i <= 11; i++) {
            TestApp.publish(owner, "看电影" + i, "2");
        }
        MainActivity main = TestApp.main(TestApp.user("小明", "1", "25", "广东省", "广州市"), 1);
        AppointmentFragment tab = TestApp.fragment(main, AppointmentFragment.class);
        RecyclerView list = tab.mRecyclerView;
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Lets layout run so that the row at position 0 has a view holder.
        TestApp.idle();
        assertEquals("看电影11", desc(list, 0));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("城市：四川省 成都市",
                ((TextView) first.itemView.findViewById(R.id.appointment_item_id_city)).getText().toString());

        // Scrolling to the end loads page 2 below page 1.
        TestApp.scrollToEnd(list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 10);
        // Position 10 is the eleventh item, the only one on page 2.
        list.scrollToPosition(10);
        TestApp.idle();
        assertEquals("看电影1", desc(list, 10));

        // A pull refresh starts again from page 1.
        TestApp.publish(owner, "看电影12", "2");
        TestApp.pull(tab.mSmartRefreshLayout);
        // Twelve appointments now exist, but the refresh reloads page 1 only, so the count drops
        // from 11 back to 10.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        TestApp.idle();
        assertEquals("看电影12", desc(list, 0));
    }
}
