/*
 * Checks the search screen against the test server. Users are created with nicknames built around
 * a key made from the nano-time, so each run's matches stay apart from earlier data. The screen is
 * opened from a signed-in main screen, and a keyword is typed and confirmed. Results are read from
 * the recycler view's nickname views. Paging is driven by scrolling to the end, with toasts
 * marking a blank keyword, the last page and an empty result.
 */
package com.jalmevik.yuelove.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J10: the search screen, opened from the home tab, lists users whose nickname holds the keyword, paged. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /** Signs in, taps the home tab's search button and opens the screen it starts. */
    private static SearchActivity open() throws Exception {
        TestApp.signIn(TestApp.user("J10我", "1", "30", "广东省", "广州市"));
        // Built directly after signIn rather than through TestApp.main; idle lets its start-up
        // work finish before the search button is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        return TestApp.open(main, R.id.main_id_search, SearchActivity.class);
    }

    private static void search(SearchActivity screen, String keyword) {
        screen.mEtKeyword.setText(keyword);
        TestApp.tap(screen.findViewById(R.id.search_id_confirm));
    }

    @Test
    public void findsUsersByPartOfTheNickname() throws Exception {
        // The nano-time suffix keeps this run's nicknames from matching users left by other tests.
        String key = "搜" + System.nanoTime();
        TestApp.user("小" + key + "甲", "2", "25", "广东省", "广州市");
        TestApp.user(key + "乙", "1", "26", "广东省", "深圳市");
        // This nickname drops the key's last character, for example "小搜12丙" for the key "搜123", so
        // it must not match.
        TestApp.user("小" + key.substring(0, key.length() - 1) + "丙", "2", "25", "广东省", "广州市");
        SearchActivity screen = open();
        search(screen, key);
        TestApp.waitFor(() -> screen.mRecyclerView.getAdapter().getItemCount() > 0);
        // Only the two full-key nicknames come back, in the order they were created.
        assertEquals(Arrays.asList("小" + key + "甲", key + "乙"),
                TestApp.texts(screen.mRecyclerView, R.id.person_item_id_nick));
    }

    @Test
    public void pagesTenAtATimeUntilAnEmptyPageAndRejectsABlankKeyword() throws Exception {
        String key = "页" + System.nanoTime();
        // Eleven users fill a first page of ten and a second page of one.
        for (int i = 0; i < 11; i++) {
            TestApp.user(key + i, "2", "25", "广东省", "广州市");
        }
        SearchActivity screen = open();
        RecyclerView list = screen.mRecyclerView;
        // A single space counts as blank: the toast shows and the list stays empty.
        search(screen, " ");
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        search(screen, key);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 10);
        TestApp.scrollToEnd(list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The third page comes back empty, which gives the end-of-data toast.
        TestApp.scrollToEnd(list);
        TestApp.waitFor(() -> "数据全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            expected.add(key + i);
        }
        assertEquals(expected, TestApp.texts(list, R.id.person_item_id_nick));

        // Among key0 to key10, only key1 and key10 contain key + "1".
        search(screen, key + "1");
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(key + "1", key + "10"), TestApp.texts(list, R.id.person_item_id_nick));

        search(screen, key + "无");
        TestApp.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The empty result also clears the two earlier rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
