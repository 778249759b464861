/*
 * Opens the account screen from MainActivity's mine tab for a freshly created user, edits it
 * through the real views, and then checks the server's stored details and the tab's header. setUp
 * waits for the nick in both the tab and the edit field, since each is filled by an asynchronous
 * request. The avatar is changed by feeding a file Uri back as the ACTION_PICK result. The test
 * then waits for the upload dialog to close before other fields change.
 */
package com.jalmevik.yuelove.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** J24: edit my profile from the "我的" tab; saving updates the server and the tab's header reloads. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {

    private MainActivity mMain;
    private AccountDetailActivity mActivity;
    private String mToken;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        mToken = TestApp.user("阿杰", "1", "28", "广东省", "广州市");
        mMain = TestApp.main(mToken, 3);
        // The header nick shows the profile has loaded before the account screen is opened.
        TestApp.waitFor(() -> "阿杰".equals(text(mMain, R.id.mine_id_nick)));
        mActivity = TestApp.open(mMain, R.id.mine_id_account, AccountDetailActivity.class);
        TestApp.waitFor(() -> "阿杰".equals(mActivity.mEtNick.getText().toString()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editAvatarAgeAndNickThenHeaderReloads() throws Exception {
        assertEquals("28", mActivity.mTvAge.getText().toString());
        assertEquals("广东省 广州市", mActivity.mTvCity.getText().toString());
        // Kept to prove that saving replaced the avatar URL rather than leaving it as it was.
        String oldAvatar = TestApp.details(mToken).get("avatar").getAsString();

        File photo = File.createTempFile("avatar", ".png");
        // The file holds only the four PNG signature bytes, which is enough for the pick and the
        // upload in this test.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        TestApp.tap(mActivity.findViewById(R.id.account_detail_id_avatar));
        Intent gallery = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(mActivity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The latest dialog right after the result is taken as the upload's progress dialog, and
        // its closing marks the upload's end.
        Dialog uploading = ShadowDialog.getLatestDialog();
        TestApp.waitFor(() -> !uploading.isShowing());

        TestApp.tap(mActivity.findViewById(R.id.account_detail_id_age));
        TestApp.pick(19); // 16 + 19
        assertEquals("35", mActivity.mTvAge.getText().toString());
        TestApp.tap(mActivity.findViewById(R.id.account_detail_id_marrage));
        // Index 1 of the marriage picker must map to the marriage value asserted on the server
        // below.
        TestApp.pick(1);
        mActivity.mEtNick.setText("阿杰新");
        mActivity.mTvRight.performClick();
        TestApp.waitFor(() -> mActivity.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = TestApp.details(mToken);
        assertEquals("阿杰新", saved.get("nickname").getAsString());
        assertEquals("35", saved.get("age").getAsString());
        assertEquals("离异", saved.get("marriage").getAsString());
        // The city was not edited, so the save is shown to send untouched fields back as they
        // were.
        assertEquals("广州市", saved.get("city").getAsString());
        assertNotEquals(oldAvatar, saved.get("avatar").getAsString());
        // Polled because the header reloads from the server only after the account screen
        // finishes.
        TestApp.waitFor(() -> "阿杰新".equals(text(mMain, R.id.mine_id_nick)));
        assertEquals("35", text(mMain, R.id.mine_id_age));
    }

    @Test
    public void blankNickIsRefused() throws Exception {
        mActivity.mEtNick.setText(" ");
        mActivity.mTvRight.performClick();
        // After idling, the screen stays open and the server keeps the old nick: a single space
        // counts as empty and is refused before any request.
        TestApp.idle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(mActivity.isFinishing());
        assertEquals("阿杰", TestApp.details(mToken).get("nickname").getAsString());
    }
}
