package com.jalmevik.yuelove.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J25: my albums from the "我的" tab: public and private tabs, a picked photo is uploaded into a slot. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {

    private String mToken;
    private Intent mIntent;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        mToken = TestApp.user("小雨", "2", "22", "浙江省", "杭州市");
        MainActivity main = TestApp.main(mToken, 3);
        main.findViewById(R.id.mine_id_photo_album).performClick();
        mIntent = shadowOf(main).getNextStartedActivity();
    }

    private PhotoAlbumActivity open() throws Exception {
        PhotoAlbumActivity activity = Robolectric.buildActivity(PhotoAlbumActivity.class, mIntent).setup().get();
        TestApp.idle();
        return activity;
    }

    /** Taps a slot and answers the gallery with a new picture file. */
    private void pickInto(PhotoAlbumActivity activity, int slotId) throws Exception {
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        TestApp.tap(activity.findViewById(slotId));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private JsonArray albums(String type) throws Exception {
        return TestApp.post("/api/album/list?type=" + type, mToken, (okhttp3.RequestBody) null).getAsJsonArray();
    }

    private void waitForAlbums(String type, int size) throws Exception {
        TestApp.waitFor(() -> {
            try {
                return albums(type).size() == size;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private String firstUrl() throws Exception {
        return albums("0").get(0).getAsJsonObject().get("photoUrl").getAsString();
    }

    @Test
    public void pickedPhotoIsAddedToThePublicAlbum() throws Exception {
        PhotoAlbumActivity activity = open();
        pickInto(activity, R.id.photo_album_id_1);
        waitForAlbums("0", 1);
        assertEquals(0, albums("1").size());
    }

    @Test
    public void filledSlotIsEditedAndPrivateTabAddsPrivate() throws Exception {
        PhotoAlbumActivity first = open();
        pickInto(first, R.id.photo_album_id_1);
        waitForAlbums("0", 1);
        String firstUrl = firstUrl();

        PhotoAlbumActivity again = open();
        pickInto(again, R.id.photo_album_id_1);
        TestApp.waitFor(() -> {
            try {
                return !firstUrl.equals(firstUrl());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, albums("0").size());

        TestApp.tap(again.findViewById(R.id.photo_album_id_private));
        TestApp.idle();
        pickInto(again, R.id.photo_album_id_2);
        waitForAlbums("1", 1);
        assertEquals(1, albums("0").size());
    }
}
