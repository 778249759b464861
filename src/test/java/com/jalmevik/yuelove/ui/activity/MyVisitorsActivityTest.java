/*
 * Checks the visitors screen reached from the 通知 page of the 消息 tab. A visit is recorded by
 * fetching another user's details through the server, so all visitors exist before any screen
 * opens. The first test expects one row per visitor, latest first. The second test reuses the
 * likes screen's paging helper, then repeats the paging after a pull made with no network.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.ui.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalmevik.yuelove.ui.activity.LikePersonActivityTest.nick;
import static com.jalmevik.yuelove.ui.activity.LikePersonActivityTest.pages;
import static com.jalmevik.yuelove.ui.fragment.MessageFragmentTest.openId;
import static com.jalmevik.yuelove.ui.fragment.MessageFragmentTest.openMessagesTab;
import static com.jalmevik.yuelove.ui.fragment.MessageFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J21: my visitors, opened from the 消息 tab's 通知 page. */
@RunWith(RobolectricTestRunner.class)
public class MyVisitorsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /**
     * Fetching a profile's details as this token's user is what records the visit.
     */
    private static void visit(String token, String openId) throws Exception {
        TestApp.post("/api/user/other/details?otherOpenId=" + openId, token, "");
    }

    @Test
    public void listsWhoViewedMyProfileLatestFirst() throws Exception {
        String me = TestApp.user("阿杰", "1", "27", "浙江省", "杭州市");
        String myId = openId(me);
        String first = TestApp.user("访客甲", "2", "25", "浙江省", "杭州市");
        visit(first, myId);
        visit(TestApp.user("访客乙", "2", "25", "浙江省", "杭州市"), myId);
        // 访客甲 visits again after 访客乙, so it appears once and comes first: two rows, not three.
        visit(first, myId);

        MainActivity main = openMessagesTab(me);
        tap(TestApp.fragment(main, MessageFragment.class).mTlLoanTab, 1);
        MyVisitorsActivity visitors = TestApp.open(main, R.id.system_msg_id_my_visitors, MyVisitorsActivity.class);
        assertEquals("我的访客", visitors.mTvTitle.getText().toString());
        RecyclerView list = visitors.mRecyclerView;
        TestApp.waitFor(() -> list.getChildCount() == 2);
        assertEquals("访客甲", nick(list, 0));
        assertEquals("访客乙", nick(list, 1));
    }

    @Test
    public void pagesByTen() throws Exception {
        String me = TestApp.user("阿龙", "1", "27", "浙江省", "杭州市");
        String myId = openId(me);
        for (int i = 0; i < 11; i++) {
            visit(TestApp.user("访客" + i, "2", "25", "浙江省", "杭州市"), myId);
        }
        TestApp.signIn(me);
        MyVisitorsActivity visitors = Robolectric.buildActivity(MyVisitorsActivity.class).setup().get();
        // Eleven visitors give one full page of ten plus one more row.
        pages(visitors.mRecyclerView, visitors.mSmartRefreshLayout, 11);

        // An offline pull keeps the rows at page 1: the load-more then answered as page 1 must not block the next.
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network the pull does not reload; the network is restored right after, so
        // the following loads can reach the server.
        shadowOf(net).setActiveNetworkInfo(null);
        TestApp.pull(visitors.mSmartRefreshLayout);
        shadowOf(net).setActiveNetworkInfo(online);
        RecyclerView list = visitors.mRecyclerView;
        list.scrollToPosition(0);
        TestApp.idle();
        // A large scroll reaches the end and fires a load-more. The count must settle at 10, and
        // the next scroll to the end must still add the eleventh row.
        list.scrollBy(0, 100000);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        TestApp.scrollToEnd(list);
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
