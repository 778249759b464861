package com.jalmevik.yuelove.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.ui.activity.LikePersonActivity;
import com.jalmevik.yuelove.ui.activity.MainActivity;
import com.jalmevik.yuelove.ui.activity.MyVisitorsActivity;
import com.jalmevik.yuelove.ui.activity.SystemMsgActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.RecentContactStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: MainActivity's 消息 tab (MessageFragment with MsgFragment and SystemMsgFragment). */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    public static String openId(String token) throws Exception {
        return TestApp.details(token).get("openId").getAsString();
    }

    /** Taps the tab as a user does. */
    public static void tap(TabLayout tabs, int position) {
        ((View) tabs.getTabAt(position).getCustomView().getParent()).performClick();
    }

    /** Signs in, starts MainActivity as SplashActivity does and opens its 消息 tab. */
    public static MainActivity openMessagesTab(String token) throws Exception {
        TestApp.signIn(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.mTlTab, 2);
        TestApp.idle();
        return main;
    }

    public static String nextStarted(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsLikesBadgeAndRecentContactsAndOpensItsScreens() throws Exception {
        String me = TestApp.user("阿明", "1", "28", "广东省", "广州市");
        String myId = openId(me);
        for (int i = 0; i < 2; i++) {
            TestApp.post("/api/like/add?otherOpenId=" + myId, TestApp.user("小红" + i, "2", "25", "广东省", "广州市"), "");
        }
        NimUIKit.logout();
        RecentContactStore.receiveMessage("im-a");
        RecentContactStore.receiveMessage("im-a");
        RecentContactStore.receiveMessage("im-b");

        MainActivity main = openMessagesTab(me);
        TextView badge = main.findViewById(R.id.msg_id_like_num);
        TestApp.waitFor(badge::isShown);
        assertEquals("2", badge.getText().toString());

        // The pages are the message tab's children; the <fragment> of fragment_msg is created in the activity and
        // found by MsgFragment's lookup.
        MessageFragment message = TestApp.fragment(main, MessageFragment.class);
        MsgFragment msg = (MsgFragment) message.getChildFragmentManager().getFragments().get(0);
        ViewGroup rows = (ViewGroup) msg.mRecentContactsFragment.getView();
        assertTrue(rows.isShown());
        assertEquals("im-b (1)", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("im-a (2)", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals(3, message.countMsgNum());

        main.findViewById(R.id.msg_id_like_person).performClick();
        assertEquals(LikePersonActivity.class.getName(), nextStarted(main));

        tap(message.mTlLoanTab, 1);
        assertEquals(1, message.mVpPager.getCurrentItem());
        TestApp.idle(); // ButterKnife's click debounce re-arms on the main looper
        main.findViewById(R.id.system_msg_id_my_visitors).performClick();
        assertEquals(MyVisitorsActivity.class.getName(), nextStarted(main));
        TestApp.idle();
        main.findViewById(R.id.system_msg_id_list).performClick();
        assertEquals(SystemMsgActivity.class.getName(), nextStarted(main));
    }
}
