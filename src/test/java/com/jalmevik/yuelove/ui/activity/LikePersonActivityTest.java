package com.jalmevik.yuelove.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.ui.fragment.ILikePersonFragment;
import com.jalmevik.yuelove.ui.fragment.LikeMePersonFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jalmevik.yuelove.ui.fragment.MessageFragmentTest.openId;
import static com.jalmevik.yuelove.ui.fragment.MessageFragmentTest.openMessagesTab;
import static com.jalmevik.yuelove.ui.fragment.MessageFragmentTest.tap;
import static org.junit.Assert.assertEquals;

/** J20: the likes screen, "我喜欢的人" and "喜欢我的人". */
@RunWith(RobolectricTestRunner.class)
public class LikePersonActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /**
     * Reads the nickname from the row's laid-out child view, so that row must currently be on
     * screen.
     */
    static String nick(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.person_item_id_nick)).getText().toString();
    }

    /**
     * Makes the first token's user like the second token's user through the server.
     */
    static void like(String token, String otherToken) throws Exception {
        TestApp.post("/api/like/add?otherOpenId=" + openId(otherToken), token, "");
    }

    /**
     * A list of total (11..20) rows shows 10, loads the rest at the end of the list, ends at the empty
     * page, and a pull reloads page 1 after which scrolling loads page 2 again.
     */
    static void pages(RecyclerView list, SmartRefreshLayout refresh, int total) throws Exception {
        // Pages hold ten rows. With total 11 the first page shows 10, an end scroll adds 1, and
        // the next end scroll gets an empty page and the all-loaded toast.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        TestApp.scrollToEnd(list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == total);
        TestApp.scrollToEnd(list);
        TestApp.waitFor(() -> "数据全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));

        // The pull drops the list back to page 1. Scrolling to the top first and then to the end
        // checks that loading more still works after the last page was reached.
        TestApp.pull(refresh);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        TestApp.scrollToEnd(list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == total);
    }

    @Test
    public void listsBothTabsAndListingLikesMeClearsTheBadge() throws Exception {
        String me = TestApp.user("阿强", "1", "30", "广东省", "深圳市");
        String liked = TestApp.user("小丽", "2", "26", "广东省", "深圳市");
        String likesMe = TestApp.user("小芳", "2", "24", "广东省", "深圳市");
        like(me, liked);
        like(likesMe, me);

        MainActivity main = openMessagesTab(me);
        View badge = main.findViewById(R.id.msg_id_like_num_container);
        TestApp.waitFor(badge::isShown);
        LikePersonActivity likes = TestApp.open(main, R.id.msg_id_like_person, LikePersonActivity.class);

        RecyclerView iLike = TestApp.fragment(likes, ILikePersonFragment.class).mRecyclerView;
        TestApp.waitFor(() -> iLike.getChildCount() == 1);
        assertEquals("小丽", nick(iLike, 0));
        // Tab 1 is the 喜欢我的人 page, and the pager follows the tab.
        tap(likes.mTlLoanTab, 1);
        assertEquals(1, likes.mVpPager.getCurrentItem());
        RecyclerView likeMe = TestApp.fragment(likes, LikeMePersonFragment.class).mRecyclerView;
        TestApp.waitFor(() -> likeMe.getChildCount() == 1);
        assertEquals("小芳", nick(likeMe, 0));
        // Listing "likes me" marks the likes seen and tells the 消息 tab to re-read the count: 0 hides it.
        TestApp.waitFor(() -> !badge.isShown());

        // Once both likes are withdrawn, a pull empties each list.
        TestApp.post("/api/like/cancel?otherOpenId=" + openId(liked), me, "");
        // The cancel is sent by the user who liked, so this withdraws likesMe's like of me.
        TestApp.post("/api/like/cancel?otherOpenId=" + openId(me), likesMe, "");
        TestApp.pull(TestApp.fragment(likes, LikeMePersonFragment.class).mSmartRefreshLayout);
        TestApp.waitFor(() -> likeMe.getAdapter().getItemCount() == 0);
        TestApp.pull(TestApp.fragment(likes, ILikePersonFragment.class).mSmartRefreshLayout);
        TestApp.waitFor(() -> iLike.getAdapter().getItemCount() == 0);
    }

    @Test
    public void bothTabsPageByTen() throws Exception {
        String me = TestApp.user("阿伟", "1", "30", "广东省", "深圳市");
        // Eleven others each like me and are liked back, so both lists have 11 rows, one more than
        // a page.
        for (int i = 0; i < 11; i++) {
            String other = TestApp.user("女士" + i, "2", "26", "广东省", "深圳市");
            like(me, other);
            like(other, me);
        }
        TestApp.signIn(me);
        // Built directly after signing in rather than through the main screen; both fragments load
        // their lists on their own.
        LikePersonActivity likes = Robolectric.buildActivity(LikePersonActivity.class).setup().get();
        ILikePersonFragment iLike = TestApp.fragment(likes, ILikePersonFragment.class);
        pages(iLike.mRecyclerView, iLike.mSmartRefreshLayout, 11);
        LikeMePersonFragment likeMe = TestApp.fragment(likes, LikeMePersonFragment.class);
        pages(likeMe.mRecyclerView, likeMe.mSmartRefreshLayout, 11);
    }
}
