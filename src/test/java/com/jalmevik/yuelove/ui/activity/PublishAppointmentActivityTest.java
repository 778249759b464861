/*
 * Walks the appointment publish form field by field. With a field missing, tapping the title bar's
 * right text must show that field's toast; the test then fills the field and moves on, in the
 * order content, picture, fee, quota, age, area. The picture comes from a gallery result and
 * uploads at once. Pickers are read and set through TestApp.wheels and TestApp.pick. After
 * publishing, the user's own appointment list on the server is checked for each stored value, and
 * the photo url is fetched to compare bytes.
 */
package com.jalmevik.yuelove.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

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

    /**
     * Set in the test and used by publishRefused.
     */
    private PublishAppointmentActivity mPublish;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    private void publishRefused(String toast) {
        // mTvRight is the publish action: each tap with a missing field must give only that
        // field's toast.
        TestApp.tap(mPublish.mTvRight);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesEachMissingFieldThenPublishes() throws Exception {
        String token = TestApp.user("小明", "1", "25", "广东省", "广州市");
        // The user is created with sex "1" and the main screen opens on tab 1, where the publish
        // entry is.
        MainActivity main = TestApp.main(token, 1);
        mPublish = TestApp.open(main, R.id.appointment_id_publish, PublishAppointmentActivity.class);
        // The sought sex: the other one.
        assertEquals("女", mPublish.mTvSex.getText().toString());

        publishRefused("请输入约会内容");
        mPublish.mEtDesc.setText("周末爬山");
        publishRefused("请选择图片");

        TestApp.tap(mPublish.mIvPic);
        Intent gallery = shadowOf(mPublish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A picked image without a path uploads nothing: a cloud one (DATA null) or one gone from the store (no row).
        Uri cloud = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{null}});
        shadowOf(mPublish.getContentResolver()).setCursor(cloud, cursor);
        for (Uri picked : new Uri[]{cloud, Uri.parse("content://media/external/images/media/7")}) {
            // Both uris are answered with the same gallery intent; the toast that follows shows
            // neither set a picture.
            shadowOf(mPublish).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        }
        publishRefused("请选择图片");
        File photo = File.createTempFile("hill", ".png");
        // These three bytes are compared later with what the stored photo url serves.
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        shadowOf(mPublish).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload runs in the background, so the next step waits for its success toast.
        TestApp.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        publishRefused("请选择费用");

        TestApp.tap(mPublish.findViewById(R.id.publish_appointment_id_fee_container));
        assertArrayEquals(new String[]{"我买单", "AA", "你买单"}, TestApp.wheels().get(0).getDisplayedValues());
        // Index 2 picks "你买单", which is later checked as expenseDescription.
        TestApp.pick(2);
        publishRefused("请选择名额");

        // The quota choices come from the server's registrationTypes: their descriptions are shown.
        TestApp.tap(mPublish.findViewById(R.id.publish_appointment_id_person_num_container));
        // The quota dialog only appears once the server's reply arrives.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(new String[]{"1人", "2人", "3人", "5人"}, TestApp.wheels().get(0).getDisplayedValues());
        // Index 2 of the four choices is "3人"; the stored quota is "3".
        TestApp.pick(2);
        assertEquals("3人", mPublish.mTvPersonNum.getText().toString());
        publishRefused("请选择年龄");

        TestApp.tap(mPublish.findViewById(R.id.publish_appointment_id_age_container));
        // Wheel indexes 4 and 5 give "20-25", later stored as minAge 20 and maxAge 25.
        TestApp.pick(4, 5);
        assertEquals("20-25", mPublish.mTvAge.getText().toString());
        publishRefused("请选择地区");

        // province.json is read on a background thread.
        TestApp.waitFor(() -> {
            // The tap is repeated until the first wheel holds at least two values, which means the
            // provinces have loaded.
            TestApp.tap(mPublish.findViewById(R.id.publish_appointment_id_area_container));
            return TestApp.wheels().get(0).getMaxValue() > 0;
        });
        // Province index 0 and city index 1 give "广东省 深圳市", stored as province and city.
        TestApp.pick(0, 1);
        assertEquals("广东省 深圳市", mPublish.mTvArea.getText().toString());

        TestApp.tap(mPublish.mTvRight);
        TestApp.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user is new, so the first item on page 1 is the appointment just published.
        JsonObject a = TestApp.post("/api/appointment/my/list?pageNum=1&pageSize=10", token, (RequestBody) null)
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("appointment");
        assertEquals("周末爬山", a.get("description").getAsString());
        // A plain client fetches the stored url; try-with-resources closes the response.
        try (Response served = new OkHttpClient().newCall(
                new Request.Builder().url(a.get("photo").getAsString()).build()).execute()) {
            assertArrayEquals(new byte[]{7, 8, 9}, served.body().bytes());
        }
        assertEquals(Arrays.asList("你买单", "3", "20", "25", "广东省", "深圳市"), Arrays.asList(
                a.get("expenseDescription").getAsString(), a.get("quota").getAsString(), a.get("minAge").getAsString(),
                a.get("maxAge").getAsString(), a.get("province").getAsString(), a.get("city").getAsString()));

        // A province without cities reads "广东省 " from the picker: it is published with an empty city.
        ShadowToast.reset();
        // The text is set directly, not through the picker, to reach the province-only form.
        mPublish.mTvArea.setText("广东省 ");
        TestApp.tap(mPublish.mTvRight);
        TestApp.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
