package com.jalmevik.yuelove.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.data.UserFilterForm;
import com.jalmevik.yuelove.ui.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the filter chosen on IndexFilterActivity comes back to the home tab through MainActivity and reloads page 1. */
@RunWith(RobolectricTestRunner.class)
public class IndexFilterActivityTest {

    private MainActivity mMain;
    private MainFragment mHome;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /** Runs what taps left on the main looper (ButterKnife re-enables clicks there), also when a test fails. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    private void startMain(String token) throws Exception {
        TestApp.signIn(token);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment fragment : mMain.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                mHome = (MainFragment) fragment;
            }
        }
        waitLoaded();
    }

    private void waitLoaded() throws InterruptedException {
        View loading = mHome.getView().findViewById(R.id.fragment_full_id_loading_view);
        TestApp.waitFor(() -> loading.getVisibility() == View.GONE);
    }

    /** Taps the home tab's filter button and opens the screen it starts. */
    private ShadowActivity.IntentForResult openFilter() {
        ShadowLooper.idleMainLooper();
        mHome.getView().findViewById(R.id.main_id_filter).performClick();
        ShadowActivity.IntentForResult started = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        return started;
    }

    /** Submits the filter screen and returns the form it answers with. */
    private static UserFilterForm submit(IndexFilterActivity filter) {
        ShadowLooper.idleMainLooper();
        filter.findViewById(R.id.index_filter_id_submit).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        return (UserFilterForm) shadowOf(filter).getResultIntent().getSerializableExtra("data");
    }

    /** Hands the finished filter screen's result back to MainActivity, as the system does. */
    private void deliver(ShadowActivity.IntentForResult started, IndexFilterActivity filter) throws Exception {
        shadowOf(mMain).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitLoaded();
    }

    private static void views(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Opens a picker by its row and chooses one label per wheel; returns the picker's title. */
    private static String pick(Activity screen, int row, String... labels) {
        // ButterKnife ignores a click until the main looper has run since the last one.
        ShadowLooper.idleMainLooper();
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        views(dialog.getWindow().getDecorView(), all);
        int wheel = 0;
        String title = null;
        Button confirm = null;
        for (View view : all) {
            if (view instanceof NumberPicker && wheel < labels.length) {
                NumberPicker picker = (NumberPicker) view;
                picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(labels[wheel++]));
            } else if (view instanceof Button && "确定".equals(((Button) view).getText().toString())) {
                confirm = (Button) view;
            } else if (view instanceof TextView && !(view instanceof Button) && title == null) {
                title = ((TextView) view).getText().toString();
            }
        }
        confirm.performClick();
        return title;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void chosenAgeAndAreaReloadTheHomeList() throws Exception {
        String nick = "J9" + System.nanoTime() % 100000;
        TestApp.user(nick, "2", "59", "浙江省", "温州市");
        startMain(TestApp.user("J9他", "1", "30", "广东省", "广州市"));

        ShadowActivity.IntentForResult started = openFilter();
        IndexFilterActivity filter = Robolectric.buildActivity(IndexFilterActivity.class, started.intent).setup().get();
        pick(filter, R.id.index_filter_id_age_container, "59", "59");
        // The provinces are read from the asset on a background thread.
        TestApp.waitFor(() -> {
            pick(filter, R.id.index_filter_id_area_container, "浙江省", "温州市");
            return "浙江省 温州市".equals(filter.mTvArea.getText().toString());
        });
        assertEquals("59-59", filter.mTvAge.getText().toString());
        submit(filter);
        deliver(started, filter);

        RecyclerView list = mHome.mRecyclerView;
        assertTrue(column(list, R.id.person_item_id_nick).contains(nick));
        for (String area : column(list, R.id.person_item_id_area)) {
            assertEquals("浙江省 温州市", area);
        }
        for (String age : column(list, R.id.person_item_id_age)) {
            assertEquals("59", age);
        }
    }

    @Test
    public void formRoundTripsWithItsLabels() throws Exception {
        startMain(TestApp.user("J9她", "2", "30", "广东省", "广州市"));
        ShadowActivity.IntentForResult started = openFilter();
        IndexFilterActivity filter = Robolectric.buildActivity(IndexFilterActivity.class, started.intent).setup().get();
        // The home list asks for the other gender, so the form arrives with sex "1".
        assertEquals("男", filter.mTvSex.getText().toString());
        assertEquals("不限", filter.mTvZp.getText().toString());
        assertEquals("", filter.mTvAge.getText().toString());

        assertEquals("性别选择", pick(filter, R.id.index_filter_id_sex_container, "不限"));
        pick(filter, R.id.index_filter_id_zp_container, "私密相册");
        pick(filter, R.id.index_filter_id_age_container, "20", "25");
        UserFilterForm form = submit(filter);
        assertNull(form.getSex());
        assertEquals("2", form.getPhotoType());
        assertEquals("20", form.getAgeStart());
        assertEquals("25", form.getAgeEnd());
        deliver(started, filter);

        started = openFilter();
        filter = Robolectric.buildActivity(IndexFilterActivity.class, started.intent).setup().get();
        // Sex comes back as the other gender: the home list writes it into the form on every load.
        assertEquals("男", filter.mTvSex.getText().toString());
        assertEquals("私密相册", filter.mTvZp.getText().toString());
        assertEquals("20-25", filter.mTvAge.getText().toString());
    }
}
