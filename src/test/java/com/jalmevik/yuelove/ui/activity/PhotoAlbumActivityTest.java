/*
 * Drives the album screen under Robolectric against the test server. setUp signs up a new user,
 * clicks the album entry on main tab 3 and keeps the intent that click started. Each open() builds
 * a fresh activity from that intent, so one test can reopen the screen and find an earlier upload
 * already filling a slot. Picks are made by tapping a slot and answering the gallery request with
 * a file or content uri. The server's album lists are then polled: type "0" for public and "1" for
 * private.
 */
package com.jalmevik.yuelove.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonArray;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        // Index 3 is the tab that holds the album entry clicked next.
        MainActivity main = TestApp.main(mToken, 3);
        main.findViewById(R.id.mine_id_photo_album).performClick();
        // The click only records the intent here; the activity itself is built later in open().
        mIntent = shadowOf(main).getNextStartedActivity();
    }

    private PhotoAlbumActivity open() throws Exception {
        PhotoAlbumActivity activity = Robolectric.buildActivity(PhotoAlbumActivity.class, mIntent).setup().get();
        // Lets the screen's first album load finish, so a slot tapped next shows whether it is
        // already filled.
        TestApp.idle();
        return activity;
    }

    /** Taps a slot and answers the gallery with a new picture file. */
    private void pickInto(PhotoAlbumActivity activity, int slotId) throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A short header-only body is enough: the tests check album entries and urls, never the
        // image itself.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        pick(activity, slotId, Uri.fromFile(photo));
    }

    /** Taps a slot and answers the gallery with the uri. */
    private void pick(PhotoAlbumActivity activity, int slotId, Uri picked) {
        TestApp.tap(activity.findViewById(slotId));
        // The slot tap asked for a result; the gallery's OK reply with the uri is fed straight
        // back to the activity.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private JsonArray albums(String type) throws Exception {
        // The list endpoint takes the type in the query and a null body; the reply is read as an
        // array.
        return TestApp.post("/api/album/list?type=" + type, mToken, (okhttp3.RequestBody) null).getAsJsonArray();
    }

    private void waitForAlbums(String type, int size) throws Exception {
        TestApp.waitFor(() -> {
            try {
                // Any request failure becomes an AssertionError rather than a quiet false poll.
                return albums(type).size() == size;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private String firstUrl() throws Exception {
        return albums("0").get(0).getAsJsonObject().get("photoUrl").getAsString();
    }

    /** Waits until the one public photo is no longer the one with the url, or it is not alone. */
    private void waitForEdit(String url) throws Exception {
        TestApp.waitFor(() -> {
            try {
                // Stops once the single public photo's url differs from the given one, or the
                // count is no longer one.
                return albums("0").size() != 1 || !url.equals(firstUrl());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The count must still be one, so the second pick replaced the photo instead of adding a
        // second.
        assertEquals(1, albums("0").size());
    }

    @Test
    public void pickedPhotoIsAddedToThePublicAlbum() throws Exception {
        PhotoAlbumActivity activity = open();
        pickInto(activity, R.id.photo_album_id_1);
        waitForAlbums("0", 1);
        assertEquals(0, albums("1").size());

        // Lets the first upload's reply update slot 1, so the second pick into it counts as an
        // edit.
        TestApp.idle();
        pickInto(activity, R.id.photo_album_id_1); // again, on the same screen: edits the photo just added
        waitForEdit(firstUrl());
    }

    @Test
    public void filledSlotIsEditedAndPrivateTabAddsPrivate() throws Exception {
        PhotoAlbumActivity first = open();
        pickInto(first, R.id.photo_album_id_1);
        waitForAlbums("0", 1);
        String firstUrl = firstUrl();

        // A second screen loads the existing album, so slot 1 starts filled and the pick edits it.
        PhotoAlbumActivity again = open();
        pickInto(again, R.id.photo_album_id_1);
        waitForEdit(firstUrl);

        TestApp.tap(again.findViewById(R.id.photo_album_id_private));
        // Lets the private tab load before slot 2 is picked.
        TestApp.idle();
        pickInto(again, R.id.photo_album_id_2);
        waitForAlbums("1", 1);
        // Adding to the private album leaves the single public photo untouched.
        assertEquals(1, albums("0").size());
    }

    @Test
    public void pathlessPickUploadsNothingAndTabChangeKeepsTheAlbum() throws Exception {
        PhotoAlbumActivity activity = open();
        Uri picked = Uri.parse("content://gallery/images/7");
        RoboCursor noRow = new RoboCursor();
        noRow.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        RoboCursor noData = new RoboCursor();
        noData.setColumnNames(Arrays.asList("_id"));
        noData.setResults(new Object[][]{{7}});
        // Three pathless cases: no cursor at all, a DATA column with no row, and a row with no
        // DATA column; none may upload.
        for (RoboCursor cursor : new RoboCursor[]{null, noRow, noData}) {
            shadowOf(activity.getContentResolver()).setCursor(picked, cursor);
            pick(activity, R.id.photo_album_id_2, picked);
            // Every cursor the screen queried must have been closed; the null case has nothing to
            // close.
            assertTrue(cursor == null || cursor.getCloseWasCalled());
        }

        pickInto(activity, R.id.photo_album_id_1);
        activity.selectPrivate(); // the tab changes while the upload runs
        waitForAlbums("", 1);
        // The photo picked before the tab change still ends up as the one public photo.
        assertEquals(1, albums("0").size());
    }
}
