package com.jalmevik.yuelove.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.data.UserFilterForm;
import com.jalmevik.yuelove.ui.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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

    private void startMain(String token) throws Exception {
        TestApp.signIn(token);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mHome = TestApp.fragment(mMain, MainFragment.class);
        waitLoaded();
    }

    private void waitLoaded() throws InterruptedException {
        View loading = mHome.getView().findViewById(R.id.fragment_full_id_loading_view);
        TestApp.waitFor(() -> loading.getVisibility() == View.GONE);
    }

    /** Taps the home tab's filter button and opens the screen it starts. */
    private ShadowActivity.IntentForResult openFilter() {
        TestApp.tap(mHome.getView().findViewById(R.id.main_id_filter));
        ShadowActivity.IntentForResult started = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        return started;
    }

    /** Submits the filter screen and returns the form it answers with. */
    private static UserFilterForm submit(IndexFilterActivity filter) {
        TestApp.tap(filter.findViewById(R.id.index_filter_id_submit));
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        return (UserFilterForm) shadowOf(filter).getResultIntent().getSerializableExtra("data");
    }

    /** Hands the finished filter screen's result back to MainActivity, as the system does. */
    private void deliver(ShadowActivity.IntentForResult started, IndexFilterActivity filter) throws Exception {
        shadowOf(mMain).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitLoaded();
    }

    /** Opens a picker by its row and chooses one label per wheel; returns the picker's title. */
    private static String pick(Activity screen, int row, String... labels) {
        TestApp.tap(screen.findViewById(row));
        List<NumberPicker> wheels = TestApp.wheels();
        int[] rows = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            // The second wheel lists the entries for the first wheel's row, so each is set before the next is read.
            rows[i] = Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(labels[i]);
            wheels.get(i).setValue(rows[i]);
        }
        String title = null;
        for (View view : TestApp.views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (view instanceof TextView && !(view instanceof Button) && title == null) {
                title = ((TextView) view).getText().toString();
            }
        }
        TestApp.pick(rows);
        return title;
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
        assertTrue(TestApp.texts(list, R.id.person_item_id_nick).contains(nick));
        for (String area : TestApp.texts(list, R.id.person_item_id_area)) {
            assertEquals("浙江省 温州市", area);
        }
        for (String age : TestApp.texts(list, R.id.person_item_id_age)) {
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
        // A province without cities reads "广东省 " from the picker: the form gets an empty city.
        filter.mTvArea.setText("广东省 ");
        UserFilterForm form = submit(filter);
        assertEquals(Arrays.asList("广东省", ""), Arrays.asList(form.getProvince(), form.getCity()));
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
