/*
 * Exercises the settings screen opened from main tab 3: logout, the version label, the feedback,
 * contact and about screens, and the update check against the server's version record. setUp gives
 * each test a new user and a settings activity. The update tests prepare the device with device(),
 * then follow the dialogs (a tip or a forced prompt, then download progress) until the installer
 * intent is started. forcedUpdateCannotBeCancelled sets the server's forced flag by reflection and
 * restores it in a finally block, so other tests see an optional update.
 */
package com.jalmevik.yuelove.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.arialyy.aria.core.Aria;
import com.google.gson.JsonObject;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.base.ui.dialog.CommonDialog;
import com.jalmevik.yuelove.ui.dialog.DownloadApkDialog;
import com.jalmevik.yuelove.ui.dialog.TipUpgradeDialog;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6, J30, J31: the settings screen from the "我的" tab: version, feedback, contact us, about us, update. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private MainActivity mMain;
    private SettingActivity mSetting;
    private String mToken;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        mToken = TestApp.user("小王", "1", "35", "福建省", "厦门市");
        mMain = TestApp.main(mToken, 3);
        mSetting = TestApp.open(mMain, R.id.mine_id_setting, SettingActivity.class);
    }

    @Test
    public void logoutClearsSessionClosesMainAndShowsLogin() throws Exception {
        // Waits for the chat login to finish, so the final null account proves logout cleared it
        // and does not pass only because login had not happened yet.
        TestApp.waitFor(() -> NimUIKit.getAccount() != null);
        mSetting.findViewById(R.id.login_id_exit).performClick();
        // The login screen is started within the click itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(mSetting).getNextStartedActivity().getComponent().getClassName());
        // Runs work posted to the main looper, which is where the main screen gets finished.
        ShadowLooper.idleMainLooper();
        assertTrue(mMain.isFinishing());
        assertNull(YueLoveApplication.mYueLovePreferences.getToken());
        assertNull(YueLoveApplication.mYueLovePreferences.getUserInfo());
        assertNull(YueLoveApplication.token);
        assertNull(YueLoveApplication.mUserInfo);
        assertNull(NimUIKit.getAccount());
    }

    @Test
    public void versionFeedbackContactUsAndAboutUs() throws Exception {
        assertEquals("V 1.0.0", mSetting.mTvVersion.getText().toString());

        SuggestActivity suggest = TestApp.open(mSetting, R.id.setting_id_suggest, SuggestActivity.class);
        suggest.mEtContent.setText("希望增加更多城市");
        suggest.findViewById(R.id.suggest_id_submit).performClick();
        // Submitting is asynchronous; the screen finishes on success, and only then is the toast
        // checked.
        TestApp.waitFor(suggest::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        ContactUsActivity contactUs = TestApp.open(mSetting, R.id.setting_id_contact_us, ContactUsActivity.class);
        ImageView qr = contactUs.findViewById(R.id.contact_us_id_pic);
        // The QR image loads asynchronously, so the test waits for a drawable.
        TestApp.waitFor(() -> qr.getDrawable() != null);
        assertEquals("联系我们", contactUs.mTvTitle.getText().toString());

        AboutUsActivity aboutUs = TestApp.open(mSetting, R.id.setting_id_about_us, AboutUsActivity.class);
        assertEquals("关于我们", aboutUs.mTvTitle.getText().toString());
    }

    @Test
    public void blankFeedbackIsRefused() throws Exception {
        SuggestActivity suggest = TestApp.open(mSetting, R.id.setting_id_suggest, SuggestActivity.class);
        // Whitespace-only content counts as empty.
        suggest.mEtContent.setText("  ");
        suggest.findViewById(R.id.suggest_id_submit).performClick();
        // Lets any posted work run, so the screen could not finish after the check.
        TestApp.idle();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
    }

    /** What a device has: INTERNET granted at install, storage granted earlier in the app (the avatar step asks;
     *  the update does not), free space, and here a slow network (128 KB/s) so the progress shows. FileProvider
     *  keeps the storage root it first saw for the process, while each Robolectric test has its own. */
    private static void device() throws Exception {
        // Emptying this private static cache makes FileProvider rebuild its roots from this test's
        // storage directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers 1000 blocks, all free and available, for external storage, so the download
        // sees enough space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // Caps the download speed and sets the progress update interval, so progress shows between
        // 0 and done.
        Aria.get(RuntimeEnvironment.getApplication()).getDownloadConfig().setMaxSpeed(128).setUpdateInterval(200);
    }

    @Test
    public void optionalUpdateDownloadsTheApkAndStartsTheInstaller() throws Exception {
        device();
        mSetting.findViewById(R.id.setting_id_upgrade).performClick();
        // The tip appears only after the version request has returned.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipUpgradeDialog);
        TipUpgradeDialog tip = (TipUpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题，提升稳定性。", tip.mTvContent.getText().toString());
        TestApp.tap(tip.findViewById(R.id.tip_upgrade_id_confirm));
        DownloadApkDialog download = (DownloadApkDialog) ShadowDialog.getLatestDialog();
        // Once progress is above zero, the dialog text must be that same number followed by "%".
        TestApp.waitFor(() -> download.mPbProgress.getProgress() > 0);
        assertEquals(download.mPbProgress.getProgress() + "%", download.mTvContent.getText().toString());
        TestApp.waitFor(() -> !download.isShowing());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // After the completion toast, the installer view intent for the apk type is started from
        // the application.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        // Reads the version the server offers as latest.
        String latest = TestApp.post("/api/app/version", mToken, (okhttp3.RequestBody) null).getAsJsonObject()
                .get("androidVersion").getAsString();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Reinstalling the package info with that version name makes the app's own version equal
        // the latest.
        info.versionName = latest;
        shadowOf(pm).installPackage(info);
        mSetting.findViewById(R.id.setting_id_upgrade).performClick();
        TestApp.idle();
        // No dialog of any kind appears when the versions match.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The stand-in's catalogue says whether an update is forced; this test turns it on for its own run. */
    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        // The test relies on the catalog JSON being held live inside the server's state, so
        // editing it changes the next version reply.
        Field state = TestApp.server().getClass().getDeclaredField("mState");
        state.setAccessible(true);
        Field catalog = state.getType().getDeclaredField("mCatalog");
        catalog.setAccessible(true);
        JsonObject version = ((JsonObject) catalog.get(state.get(TestApp.server()))).getAsJsonObject("version");
        version.addProperty("androidMustUpgrade", 1);
        try {
            device();
            mSetting.findViewById(R.id.setting_id_upgrade).performClick();
            TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        } finally {
            // Reset once the prompt has shown, which means the reply has already been answered;
            // the rest of the test runs with the flag back at 0.
            version.addProperty("androidMustUpgrade", 0);
        }
        CommonDialog prompt = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("升级提示", prompt.mTvTitle.getText().toString());
        // The forced prompt cannot be dismissed, and the download dialog it opens cannot be
        // either.
        assertFalse(shadowOf(prompt).isCancelable());
        TestApp.tap(prompt.findViewById(R.id.dialog_base_id_confirm));
        DownloadApkDialog download = (DownloadApkDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(download).isCancelable());
        TestApp.waitFor(() -> !download.isShowing());
        // The installer is still started after the forced download.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
