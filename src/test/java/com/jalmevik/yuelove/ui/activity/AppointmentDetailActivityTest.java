/*
 * Checks AppointmentDetailActivity when opened from a row of the appointment list and when opened
 * from a bare id extra, and what its join button ends with. One user publishes the appointments on
 * the server, and others view them after TestApp.signIn, so the joiner is whoever is signed in
 * when the screen opens. A detail screen counts as loaded once its count text is non-empty. Each
 * join is judged only by the toast it ends with.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.ui.fragment.AppointmentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J18: an appointment's detail with its "(joined/quota)" count, and joining it. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    private static AppointmentDetailActivity open(Intent intent) throws Exception {
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
        // The count field stays empty until the detail response arrives, so its text marks the
        // load.
        TestApp.waitFor(() -> detail.mTvApplyNum.getText().length() > 0);
        return detail;
    }

    private static AppointmentDetailActivity open(String id) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailActivity.class).putExtra("id", id));
    }

    /** Taps 报名 and returns the toast it ends with. */
    private static String apply(AppointmentDetailActivity detail) throws Exception {
        // Toasts are cleared first, so the wait sees only this tap's toast, even when the same
        // text appeared earlier.
        ShadowToast.reset();
        detail.findViewById(R.id.appointment_detail_id_apply).performClick();
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsAppointmentFromListAndJoinsIt() throws Exception {
        // The last argument is the quota: 2 here gives the count "(0/2)" and the person number
        // shown.
        TestApp.publish(TestApp.user("小红", "2", "24", "四川省", "成都市"), "一起吃火锅", "2");
        MainActivity main = TestApp.main(TestApp.user("小明", "1", "25", "广东省", "广州市"), 1);
        RecyclerView list = TestApp.fragment(main, AppointmentFragment.class).mRecyclerView;
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Idling lets the list lay out, so a view holder exists for position 0.
        TestApp.idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("一起吃火锅", ((TextView) row.itemView.findViewById(R.id.appointment_item_id_desc)).getText().toString());
        row.itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();

        AppointmentDetailActivity detail = open(started);
        // City and nick are the publisher's values, not the signed-in viewer's.
        assertEquals(Arrays.asList("一起吃火锅", "AA", "2", "男", "20-30", "成都市", "小红", "报名人数: (0/2)"),
                Arrays.asList(text(detail.mTvDesc), text(detail.mTvFee), text(detail.mTvPersonNum), text(detail.mTvSex),
                        text(detail.mTvNianl), text(detail.mTvArea), text(detail.mTvNick), text(detail.mTvApplyNum)));
        assertEquals("报名成功", apply(detail));

        // Reopened from the same intent, so the count and the applicant list are fetched again
        // after the join.
        AppointmentDetailActivity again = open(started);
        assertEquals("报名人数: (1/2)", text(again.mTvApplyNum));
        assertEquals(1, again.mLlApplyPersons.getChildCount());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void refusesOwnAppointmentSecondJoinAndFullQuota() throws Exception {
        String owner = TestApp.user("小红", "2", "24", "四川省", "成都市");
        // A quota of 1 means the first joiner fills it, so the third user meets the full-quota
        // refusal.
        String id = TestApp.publish(owner, "看展", "1");
        TestApp.signIn(owner);
        assertEquals("不能报名自己发布的约会", apply(open(id)));

        TestApp.signIn(TestApp.user("小明", "1", "25", "广东省", "广州市"));
        AppointmentDetailActivity joiner = open(id);
        assertEquals("报名成功", apply(joiner));
        // The same joiner's second tap gets the already-joined refusal, not the full one, even
        // though the first join filled the quota.
        assertEquals("您已报名过该约会", apply(joiner));

        TestApp.signIn(TestApp.user("小刚", "1", "27", "广东省", "广州市"));
        AppointmentDetailActivity late = open(id);
        assertEquals("报名人数: (1/1)", text(late.mTvApplyNum));
        assertEquals("报名人数已满", apply(late));
    }
}
