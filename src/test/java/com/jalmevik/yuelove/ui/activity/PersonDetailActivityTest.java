/*
 * Exercises the person detail screen of one target user, as seen by a viewer user. setUp gives the
 * target QQ, WeChat and signature fields, uploads two album photos with types 0 and 1, and signs
 * the viewer in. open builds the screen the way the home list does and waits for the nickname.
 * Coins reach the viewer only through buyCoins, and the tests read the balance back from the
 * server to check what each paid action cost and that a bought item is not charged twice.
 * shownDialog reads and dismisses dialogs, and sessions reads the IM store's recent sessions.
 */
package com.jalmevik.yuelove.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.base.ui.dialog.CommonDialog;
import com.netease.nim.uikit.api.RecentContactStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11–J14: the person detail screen, likes, private info bought with coins and the private chat. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {

    /**
     * The permissions the private chat asks for; the tests grant or deny all of them together.
     */
    private static final String[] CHAT_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};

    private String mNick;
    private String mTargetToken;
    private JsonObject mTarget;
    private String mPublicUrl;
    private String mPrivateUrl;
    private String mViewerToken;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        // The nickname is made distinct per run from the clock, so open waits for this user's name
        // and no other.
        mNick = "J11" + System.nanoTime() % 100000;
        mTargetToken = TestApp.user(mNick, "2", "24", "浙江省", "杭州市");
        TestApp.post("/api/user/update", mTargetToken, "{\"qqAccount\":\"12345\",\"wecharAccount\":\"wx_" + mNick
                + "\",\"signature\":\"喜欢海边的风\"}");
        // Both URLs are kept to check which photo each album tab opens.
        mPublicUrl = addPhoto("0");
        mPrivateUrl = addPhoto("1");
        mTarget = TestApp.details(mTargetToken);
        mViewerToken = TestApp.user("J11看", "1", "30", "广东省", "广州市");
        TestApp.signIn(mViewerToken);
    }

    private String addPhoto(String type) throws Exception {
        // Uploads a two-byte PNG as form data. The answer's first array entry gives the stored URL
        // and thumbnail, which are then added to the album with the given type.
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "1")
                .addFormDataPart("file", "p.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2}))
                .build();
        JsonObject file = TestApp.post("/api/file/upload", mTargetToken, upload).getAsJsonArray().get(0).getAsJsonObject();
        String url = file.get("url").getAsString();
        TestApp.post("/api/album/add", mTargetToken, "[{\"photoUrl\":\"" + url + "\",\"type\":\"" + type
                + "\",\"urlThumbnail\":\"" + file.get("urlThumbnail").getAsString() + "\"}]");
        return url;
    }

    private String money() throws Exception {
        return TestApp.details(mViewerToken).get("money").getAsString();
    }

    /** Coins come only from a paid order: the app's order call, then the test marks it paid. */
    private void buyCoins(String packageId) throws Exception {
        JsonElement order = TestApp.post("/api/wx/pay", mViewerToken, "{\"packageId\":\"" + packageId + "\"}");
        TestApp.server().markPaid(order.getAsJsonObject().get("orderNo").getAsString());
    }

    /** The detail screen as the home list's row opens it (IntentManager.goPersonDetailActivity). */
    private PersonDetailActivity open() throws Exception {
        // Only the target's openId is passed, under the extra key "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class)
                .putExtra("id", mTarget.get("openId").getAsString());
        PersonDetailActivity screen = Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
        TestApp.waitFor(() -> mNick.equals(screen.mTvNick.getText().toString()));
        return screen;
    }

    /** Taps a view and lets the answer arrive. */
    private static void tap(View view) throws InterruptedException {
        TestApp.tap(view);
        TestApp.idle();
    }

    private static String shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no CommonDialog is showing, so a test can assert that nothing opened.
        // Otherwise it dismisses the dialog, so the next tap's dialog becomes the latest.
        if (!(dialog instanceof CommonDialog) || !dialog.isShowing()) {
            return null;
        }
        CommonDialog shown = (CommonDialog) dialog;
        shown.dismiss();
        // Title and content are joined with a colon, for example 微信:wx_nick.
        return shown.mTvTitle.getText() + ":" + shown.mTvContent.getText();
    }

    private static Intent startedImage(PersonDetailActivity screen) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageInfoActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static List<String> sessions() {
        List<String> accounts = new ArrayList<>();
        // Collects the account of each recent IM session in the store's order.
        for (RecentContactStore.Session session : RecentContactStore.getSessions()) {
            accounts.add(session.getAccount());
        }
        return accounts;
    }

    @Test
    public void showsProfileAndAlbumsRecordsAVisitAndOpensAPublicPhoto() throws Exception {
        PersonDetailActivity screen = open();
        assertEquals("24", screen.mTvAge.getText().toString());
        assertEquals("浙江省 杭州市", screen.mTvCity.getText().toString());
        assertEquals("喜欢海边的风", screen.mTvSignature.getText().toString());
        assertEquals("公共相册(1)", screen.mTvPublic.getText().toString());
        assertEquals("私密相册(1)", screen.mTvPrivate.getText().toString());
        assertEquals(1, screen.mLlAlbums.getChildCount());
        // In the public tab the blur overlay is hidden; after switching to the private tab, the
        // single photo shows blurred.
        assertEquals(View.GONE, screen.mLlAlbums.getChildAt(0).findViewById(R.id.album_id_mohu).getVisibility());

        tap(screen.mTvPrivate);
        assertEquals(1, screen.mLlAlbums.getChildCount());
        assertEquals(View.VISIBLE, screen.mLlAlbums.getChildAt(0).findViewById(R.id.album_id_mohu).getVisibility());

        tap(screen.mTvPublic);
        // Tapping a public photo starts the image viewer with that photo's URL, and the viewer is
        // built to check that it loads.
        tap(screen.mLlAlbums.getChildAt(0));
        Intent image = startedImage(screen);
        assertEquals(mPublicUrl, image.getStringExtra("url"));
        ImageInfoActivity info = Robolectric.buildActivity(ImageInfoActivity.class, image).setup().get();
        TestApp.waitFor(() -> info.mSubsamplingScaleImageView.hasImage());

        // Opening the screen recorded a visit, so the viewer heads the target's visitor list.
        JsonElement visitors = TestApp.post("/api/user/myVisitors?pageNum=1&pageSize=10", mTargetToken, (RequestBody) null);
        assertEquals(TestApp.details(mViewerToken).get("openId"),
                visitors.getAsJsonArray().get(0).getAsJsonObject().get("openId"));
    }

    @Test
    public void likeAndUnlike() throws Exception {
        PersonDetailActivity screen = open();
        assertEquals("喜欢TA", screen.mTvLikeTxt.getText().toString());
        tap(screen.mIvLike);
        assertEquals("已喜欢", screen.mTvLikeTxt.getText().toString());
        JsonElement liked = TestApp.post("/api/like/iLike?pageNum=1&pageSize=10", mViewerToken, (RequestBody) null);
        assertEquals(mTarget.get("openId"), liked.getAsJsonArray().get(0).getAsJsonObject().get("openId"));

        // A freshly opened screen reads the like state back from the server.
        screen = open();
        assertEquals("已喜欢", screen.mTvLikeTxt.getText().toString());
        tap(screen.mIvLike);
        assertEquals("喜欢TA", screen.mTvLikeTxt.getText().toString());
        assertEquals(0, TestApp.post("/api/like/iLike?pageNum=1&pageSize=10", mViewerToken, (RequestBody) null)
                .getAsJsonArray().size());
    }

    @Test
    public void obtainsWeChatQqPhoneAndAPrivatePhotoForCoins() throws Exception {
        buyCoins("5");
        PersonDetailActivity screen = open();
        assertEquals("30金币", screen.mTvWxTxt.getText().toString());
        tap(screen.findViewById(R.id.person_detail_id_wx_container));
        assertEquals("微信:wx_" + mNick, shownDialog());
        tap(screen.findViewById(R.id.person_detail_id_qq_container));
        assertEquals("QQ:12345", shownDialog());
        tap(screen.findViewById(R.id.person_detail_id_phone_container));
        // The phone is checked only for its shape: 139 followed by eight digits.
        assertTrue(shownDialog().matches("手机号:139\\d{8}"));
        tap(screen.mTvPrivate);
        tap(screen.mLlAlbums.getChildAt(0));
        assertEquals(mPrivateUrl, startedImage(screen).getStringExtra("url"));
        // Reading the WeChat, QQ, phone and private photo items leaves 380 from the package bought
        // at the start.
        assertEquals("380", money());
    }

    @Test
    public void refusesAShortBalanceAndDoesNotChargeTwice() throws Exception {
        PersonDetailActivity screen = open();
        tap(screen.findViewById(R.id.person_detail_id_wx_container));
        // With no coins, the WeChat tap only shows a toast and opens no dialog.
        assertEquals("金币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertNull(shownDialog());

        // The same screen is tapped again after buying, without reopening it.
        buyCoins("4");
        tap(screen.findViewById(R.id.person_detail_id_wx_container));
        assertEquals("微信:wx_" + mNick, shownDialog());
        // Package 4 leaves 100 coins here: the WeChat item costs 30, which leaves 70.
        assertEquals("70", money());
        screen = open();
        // Reopened, the WeChat item reads as obtained while QQ still shows its price. Tapping
        // WeChat again shows the account without a second charge, so the balance stays 70.
        assertEquals("已获取", screen.mTvWxTxt.getText().toString());
        assertEquals("30金币", screen.mTvQqTxt.getText().toString());
        tap(screen.findViewById(R.id.person_detail_id_wx_container));
        assertEquals("微信:wx_" + mNick, shownDialog());
        assertEquals("70", money());
    }

    @Test
    public void chatOpensTheTargetsImSessionOnceThePermissionsAreGranted() throws Exception {
        buyCoins("4");
        // Granting every chat permission up front lets the tap go straight on to the session.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CHAT_PERMISSIONS);
        PersonDetailActivity screen = open();
        tap(screen.findViewById(R.id.person_detail_id_siliao_container));
        // The IM account is the target's openId with the im_ prefix, and the chat takes the 100
        // coins down to 80.
        assertEquals("im_" + mTarget.get("openId").getAsString(), sessions().get(0));
        assertEquals("80", money());
    }

    @Test
    public void chatWaitsForThePermissionsAndStaysClosedWhenDenied() throws Exception {
        buyCoins("4");
        String account = "im_" + mTarget.get("openId").getAsString();
        PersonDetailActivity screen = open();
        int[] denied = new int[CHAT_PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        tap(screen.findViewById(R.id.person_detail_id_siliao_container));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The denial is fed back by hand because no system prompt runs under Robolectric. With no
        // rationale pending, the screen treats the refusal as never ask again.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("已拒绝一个或以上权限，并不再询问", ShadowToast.getTextOfLatestToast());

        // Asked before and refused: the system wants a rationale, which goes straight on to the prompt.
        for (String permission : CHAT_PERMISSIONS) {
            shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        tap(screen.findViewById(R.id.person_detail_id_siliao_container));
        request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("已拒绝一个或以上权限", ShadowToast.getTextOfLatestToast());
        // Neither denial opened a session with the target.
        assertFalse(sessions().contains(account));
        assertEquals("80", money());
    }
}
