/*
 * Tests the system message screen in three ways: list order, paging ten rows at a time, and the
 * offline error view with its retry. Users and feedback are created through the test server's API
 * before the screen opens. The screen is reached either from the messages tab or by building it
 * directly after signing in. Each test then waits on the RecyclerView's child count. The paging
 * and tab helpers are shared with other test classes.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.ui.fragment.MessageFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import static com.jalmevik.yuelove.ui.activity.LikePersonActivityTest.pages;
import static com.jalmevik.yuelove.ui.fragment.MessageFragmentTest.openMessagesTab;
import static com.jalmevik.yuelove.ui.fragment.MessageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: system messages, opened from the 消息 tab's 通知 page. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    /**
     * The reply that each feedback post adds, expected as the first row of the user's message
     * list.
     */
    private static final String THANKS = "感谢您的反馈，我们会尽快处理。";

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /**
     * Posts one feedback item as the given user, so that a reply message shows up in that user's
     * list.
     */
    private static void feedback(String token) throws Exception {
        TestApp.post("/api/app/feedback", token, "{\"content\":\"建议\"}");
    }

    @Test
    public void listsMyMessagesThenAnnouncements() throws Exception {
        String me = TestApp.user("阿华", "1", "29", "四川省", "成都市");
        feedback(me);

        MainActivity main = openMessagesTab(me);
        // Selects tab index 1 of the messages fragment's tab layout before the list entry is
        // tapped.
        tap(TestApp.fragment(main, MessageFragment.class).mTlLoanTab, 1);
        SystemMsgActivity messages = TestApp.open(main, R.id.system_msg_id_list, SystemMsgActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The list should show three rows. The feedback reply must come before the welcome
        // announcement.
        TestApp.waitFor(() -> list.getChildCount() == 3);
        assertEquals(THANKS, ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("欢迎加入，请遵守社区规范，文明交友。", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void pagesByTen() throws Exception {
        String me = TestApp.user("阿刚", "1", "29", "四川省", "成都市");
        // Nine replies plus the two rows a user with no feedback sees (the offline test waits for
        // two) make 11 items. That is one full page of 10, then a second page of 1.
        for (int i = 0; i < 9; i++) {
            feedback(me);
        }
        TestApp.signIn(me);
        // Built directly rather than from the main screen, so the sign-in above must come first.
        SystemMsgActivity messages = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        pages(messages.findViewById(R.id.recyclerView), (SmartRefreshLayout) messages.findViewById(R.id.refreshLayout), 11);
    }

    @Test
    public void offlineShowsErrorViewAndTappingItReloads() throws Exception {
        TestApp.signIn(TestApp.user("阿亮", "1", "29", "四川省", "成都市"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be put back later. Setting it to null makes the
        // app see no connection while the screen is built.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        SystemMsgActivity messages = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        View error = messages.findViewById(R.id.base_top_id_error_view);
        assertTrue(error.isShown());

        network.setActiveNetworkInfo(online);
        // The network is restored before the tap, otherwise the reload would fail again. A user
        // with no feedback then sees two rows.
        error.performClick();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> list.getChildCount() == 2);
        assertTrue(list.isShown());
    }
}
