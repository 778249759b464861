/*
 * Checks AppearanceSecondActivity's refusals and its handling of the storage permission, with the
 * screen started directly from a LoginResp that carries a fresh token. A refused confirm shows a
 * toast and starts no activity. The avatar is set through pickAvatar from
 * AppearanceFirstActivityTest. Denial is simulated by passing the screen's last permission request
 * back to onRequestPermissionsResult.
 */
package com.jalmevik.yuelove.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.data.resp.LoginResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.jalmevik.yuelove.ui.activity.AppearanceFirstActivityTest.pickAvatar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J4's rules: avatar and an account are required; the gallery needs the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceSecondActivityTest {

    /**
     * The only permission the avatar tap is expected to request; deny compares each request
     * against it.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AppearanceSecondActivity mScreen;

    @Before
    public void setUp() throws Exception {
        LoginResp resp = new LoginResp();
        resp.setToken(TestApp.login(TestApp.mobile()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppearanceSecondActivity.class).putExtra("data", resp);
        mScreen = Robolectric.buildActivity(AppearanceSecondActivity.class, intent).setup().get();
    }

    @Test
    public void missingAvatarOrBothAccountsIsRefused() throws Exception {
        View confirm = mScreen.findViewById(R.id.appearance_second_id_confirm);
        // A QQ number is filled, so the first refusal can only be the missing avatar.
        mScreen.mEtQq.setText("12345");
        TestApp.tap(confirm);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        pickAvatar(mScreen);
        mScreen.mEtQq.setText("");
        // QQ is emptied and WeChat set to a space, showing that blank and whitespace-only values
        // both count as missing.
        mScreen.mEtWx.setText(" ");
        TestApp.tap(confirm);
        assertEquals("请输入qq 或者微信", ShadowToast.getTextOfLatestToast());
        TestApp.idle();
        assertNull(shadowOf(mScreen).getNextStartedActivity());
    }

    @Test
    public void deniedStoragePermissionOpensNoGallery() {
        TestApp.tap(mScreen.mIvAvatar);
        // Without the rationale flag, the denial is treated as final and gets the longer
        // don't-ask-again toast.
        deny();
        assertEquals("已拒绝一个或以上权限，并不再询问", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        // With the rationale flag set, the next denial gets the shorter toast instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        TestApp.tap(mScreen.mIvAvatar); // the rationale asks again
        deny();
        assertEquals("已拒绝一个或以上权限", ShadowToast.getTextOfLatestToast());
        Intent started;
        // Drains every started intent; none of them may be a gallery pick.
        while ((started = shadowOf(mScreen).getNextStartedActivity()) != null) {
            assertNotEquals(Intent.ACTION_PICK, started.getAction());
        }
    }

    private void deny() {
        ShadowActivity.PermissionsRequest request = shadowOf(mScreen).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // The request code is taken from the screen's own request, so its handler accepts the
        // result as the answer to that request.
        mScreen.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
    }
}
