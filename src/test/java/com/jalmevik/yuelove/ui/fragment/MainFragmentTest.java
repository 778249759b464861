/*
 * Tests the home tab list. It shows only users of the other gender, ten per page, and a first page
 * replaces the list while later pages append. The end of the data and an empty result each show a
 * toast. The list still works after its fragment is detached and attached again, and an error view
 * retries a load that failed offline. Filters are applied by tapping the filter button and passing
 * a UserFilterForm back through receiveResult as the filter screen's answer. Names and cities
 * carry nanoTime-based tags because the server's users persist between tests.
 */
package com.jalmevik.yuelove.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.data.UserFilterForm;
import com.jalmevik.yuelove.ui.activity.MainActivity;
import com.jalmevik.yuelove.ui.activity.PersonDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the home tab lists users of the other gender, 10 a page, with refresh, load more and retry. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * Toast shown when loading more returns nothing. Tests loop or assert on it to know the list
     * is complete.
     */
    private static final String ALL_LOADED = "数据全部加载完毕";

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /**
     * Signs in, builds the main screen and waits for at least one home row. Callers therefore
     * create a user of the other gender first.
     */
    private static MainActivity start(String token) throws Exception {
        TestApp.signIn(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = TestApp.fragment(main, MainFragment.class);
        TestApp.waitFor(() -> home.mRecyclerView.getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void listsOtherGenderAndOpensDetail() throws Exception {
        String tag = "J8" + System.nanoTime() % 100000;
        TestApp.user(tag + "男", "1", "30", "广东省", "广州市");
        TestApp.user(tag + "女", "2", "26", "广东省", "深圳市");
        MainActivity main = start(TestApp.user(tag + "我", "1", "28", "广东省", "广州市"));
        RecyclerView list = TestApp.fragment(main, MainFragment.class).mRecyclerView;
        // The first load brings at most one page.
        assertTrue(list.getAdapter().getItemCount() <= 10);
        // Keeps scrolling until an empty page raises the end toast, so the whole list is loaded
        // before nicks are searched.
        while (!ALL_LOADED.equals(ShadowToast.getTextOfLatestToast())) {
            TestApp.scrollToEnd(list);
        }
        List<String> nicks = TestApp.texts(list, R.id.person_item_id_nick);
        assertTrue(nicks.contains(tag + "女"));
        // Users of the viewer's own gender are excluded, and so is the viewer.
        assertFalse(nicks.contains(tag + "男"));
        assertFalse(nicks.contains(tag + "我"));

        TestApp.row(list, nicks.indexOf(tag + "女")).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void firstPageReplacesLaterPagesAppendAndAnEmptyPageEnds() throws Exception {
        // A city no other test uses, so that this filter finds exactly the 11 users made here.
        String city = "J8市" + System.nanoTime();
        for (int i = 0; i < 11; i++) {
            // Eleven users of sex 1 share the unique city. The viewer is sex 2, so all eleven
            // match the filter below.
            TestApp.user("J8页" + i, "1", "30", "J8省", city);
        }
        MainActivity main = start(TestApp.user("J8她", "2", "28", "广东省", "广州市"));
        MainFragment home = TestApp.fragment(main, MainFragment.class);
        RecyclerView list = home.mRecyclerView;
        UserFilterForm form = new UserFilterForm();
        form.setProvince("J8省");
        form.setCity(city);
        home.getView().findViewById(R.id.main_id_filter).performClick();
        // Hands the started intent back with RESULT_OK and the form under "data", as the filter
        // screen answers.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", form));
        View loading = home.getView().findViewById(R.id.fragment_full_id_loading_view);
        TestApp.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(repeat("J8省 " + city, 10), TestApp.texts(list, R.id.person_item_id_area));

        TestApp.scrollToEnd(list);
        // Page 2 adds the eleventh row below the first ten.
        assertEquals(repeat("J8省 " + city, 11), TestApp.texts(list, R.id.person_item_id_area));
        TestApp.scrollToEnd(list);
        // A third, empty page raises the end toast and leaves the count at 11.
        assertEquals(ALL_LOADED, ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getItemCount());

        TestApp.pull(home.mSmartRefreshLayout);
        // A pull refresh reloads page 1, replacing 11 rows with 10.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // A filter that nobody matches empties the list.
        form.setCity(city + "无");
        home.getView().findViewById(R.id.main_id_filter).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", form));
        // An empty first page shows the no-data toast and clears the old rows instead of keeping
        // them.
        TestApp.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A page that its pager detaches and attaches again (one beyond the pager's page limit) keeps working. */
    @Test
    public void reattachedTabStillRefreshes() throws Exception {
        TestApp.user("J8回他", "1", "30", "广东省", "广州市");
        MainActivity main = start(TestApp.user("J8回她", "2", "28", "广东省", "广州市"));
        MainFragment home = TestApp.fragment(main, MainFragment.class);
        // Two detach and attach rounds, after which a pull refresh must still load rows and hide
        // the loading view.
        for (int i = 0; i < 2; i++) {
            main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        }
        TestApp.pull(home.mSmartRefreshLayout);
        View loading = home.getView().findViewById(R.id.fragment_full_id_loading_view);
        TestApp.waitFor(() -> loading.getVisibility() == View.GONE && home.mRecyclerView.getAdapter().getItemCount() > 0);
    }

    /**
     * Builds a list holding the same text the given number of times, to compare with every row's
     * area.
     */
    private static List<String> repeat(String text, int times) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            list.add(text);
        }
        return list;
    }

    @Test
    public void offlineShowsErrorAndRetryLoads() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // The network is cleared before sign-in and activity creation, so the very first load
        // happens offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        TestApp.user("J8重试", "2", "27", "广东省", "广州市");
        TestApp.signIn(TestApp.user("J8他", "1", "28", "广东省", "广州市"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first load attempt run, so the error view and toast are in place.
        TestApp.idle();
        MainFragment home = TestApp.fragment(main, MainFragment.class);
        View error = home.getView().findViewById(R.id.fragment_full_id_error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("请先检查网络！", ShadowToast.getTextOfLatestToast());

        shadowOf(manager).setActiveNetworkInfo(network);
        // The network is restored first, then a tap on the error view retries the load, which
        // fills the list and hides the error view.
        error.performClick();
        TestApp.waitFor(() -> home.mRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
    }
}
