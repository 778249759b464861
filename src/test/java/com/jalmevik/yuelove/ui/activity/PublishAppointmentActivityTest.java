package com.jalmevik.yuelove.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J16: publishing an appointment; each missing field is refused with a toast, then the form is published. */
@RunWith(RobolectricTestRunner.class)
public class PublishAppointmentActivityTest {

    private PublishAppointmentActivity mPublish;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The wheels of the picker stand-in's latest dialog. */
    private static List<NumberPicker> wheels() {
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) {
            if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) {
                wheels.add((NumberPicker) v);
            }
        }
        return wheels;
    }

    /** Turns the wheels to the given rows and confirms. */
    private static void pick(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels();
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setValue(rows[i]);
        }
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
    }

    /** ButterKnife ignores a click until the main looper has run since the last one. */
    private static void click(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    private void publishRefused(String toast) {
        click(mPublish.mTvRight);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesEachMissingFieldThenPublishes() throws Exception {
        String token = TestApp.user("小明", "1", "25", "广东省", "广州市");
        TestApp.signIn(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTlTab.getTabAt(1).select();
        main.findViewById(R.id.appointment_id_publish).performClick();
        mPublish = Robolectric.buildActivity(PublishAppointmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The sought sex: the other one.
        assertEquals("女", mPublish.mTvSex.getText().toString());

        publishRefused("请输入约会内容");
        mPublish.mEtDesc.setText("周末爬山");
        publishRefused("请选择图片");

        click(mPublish.mIvPic);
        Intent gallery = shadowOf(mPublish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = File.createTempFile("hill", ".png");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        shadowOf(mPublish).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestApp.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        publishRefused("请选择费用");

        click(mPublish.findViewById(R.id.publish_appointment_id_fee_container));
        assertArrayEquals(new String[]{"我买单", "AA", "你买单"}, wheels().get(0).getDisplayedValues());
        pick(2);
        publishRefused("请选择名额");

        // The quota choices come from the server's registrationTypes: their descriptions are shown.
        click(mPublish.findViewById(R.id.publish_appointment_id_person_num_container));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(new String[]{"1人", "2人", "3人", "5人"}, wheels().get(0).getDisplayedValues());
        pick(2);
        assertEquals("3人", mPublish.mTvPersonNum.getText().toString());
        publishRefused("请选择年龄");

        click(mPublish.findViewById(R.id.publish_appointment_id_age_container));
        pick(4, 5);
        assertEquals("20-25", mPublish.mTvAge.getText().toString());
        publishRefused("请选择地区");

        // province.json is read on a background thread.
        TestApp.waitFor(() -> {
            click(mPublish.findViewById(R.id.publish_appointment_id_area_container));
            return wheels().get(0).getMaxValue() > 0;
        });
        pick(0, 1);
        assertEquals("广东省 深圳市", mPublish.mTvArea.getText().toString());

        click(mPublish.mTvRight);
        TestApp.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject a = TestApp.post("/api/appointment/my/list?pageNum=1&pageSize=10", token, (RequestBody) null)
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("appointment");
        assertEquals("周末爬山", a.get("description").getAsString());
        try (Response served = new OkHttpClient().newCall(
                new Request.Builder().url(a.get("photo").getAsString()).build()).execute()) {
            assertArrayEquals(new byte[]{7, 8, 9}, served.body().bytes());
        }
        assertEquals(Arrays.asList("你买单", "3", "20", "25", "广东省", "深圳市"), Arrays.asList(
                a.get("expenseDescription").getAsString(), a.get("quota").getAsString(), a.get("minAge").getAsString(),
                a.get("maxAge").getAsString(), a.get("province").getAsString(), a.get("city").getAsString()));
    }
}
