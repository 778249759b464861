/*
 * Walks a new account from LoginActivity through AppearanceFirstActivity and
 * AppearanceSecondActivity to MainActivity, building each screen from the intent the previous one
 * started. The token from the login response travels in the data extra and must end up as the
 * stored session. The second test gives AppearanceFirstActivity a LoginResp directly and checks
 * each required field in turn. pickAvatar plays the gallery and is shared with
 * AppearanceSecondActivityTest. smsCode gets a valid code over HTTP, so login can run without the
 * captcha screen.
 */
package com.jalmevik.yuelove.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.data.UserInfo;
import com.jalmevik.yuelove.data.resp.LoginResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 and J4: the first login's two profile steps, from the login screen to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceFirstActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    @Test
    public void firstLoginProfileEndsOnMainWithSessionStored() throws Exception {
        String mobile = TestApp.mobile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtMobile.setText(mobile);
        // smsCode performs the captcha and SMS steps over HTTP, so this test starts at the confirm
        // button.
        login.mEtCode.setText(smsCode(mobile));
        TestApp.tap(login.findViewById(R.id.login_id_confirm));
        Intent step1 = TestApp.started(login);
        // Read here so the end of the flow can be checked against the same token.
        String token = ((LoginResp) step1.getSerializableExtra("data")).getToken();

        AppearanceFirstActivity first = Robolectric.buildActivity(AppearanceFirstActivity.class, step1).setup().get();
        TestApp.idle(); // province.json is read on its own thread
        first.mEtNick.setText("小美");
        TestApp.tap(first.mTvAge);
        TestApp.pick(9); // 16 + 9
        TestApp.tap(first.mTvArea);
        // pick(1, 0) chooses a province and a city by index. The province is asserted below, and
        // the city is read back from the area text rather than written into the test.
        TestApp.pick(1, 0);
        TestApp.tap(first.mIvGirl);
        TestApp.tap(first.findViewById(R.id.appearance_first_id_confirm));
        Intent step2 = TestApp.started(first);

        AppearanceSecondActivity second = Robolectric.buildActivity(AppearanceSecondActivity.class, step2).setup().get();
        // Granted first, so tapping the avatar opens the gallery instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickAvatar(second);
        second.mEtQq.setText("12345");
        TestApp.tap(second.findViewById(R.id.appearance_second_id_confirm));
        assertEquals(MainActivity.class.getName(), TestApp.started(second).getComponent().getClassName());

        // Idling lets the pending finish calls run, after which all three earlier screens must be
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing() && first.isFinishing() && second.isFinishing());
        assertEquals(token, YueLoveApplication.mYueLovePreferences.getToken());
        assertEquals(token, YueLoveApplication.token);
        UserInfo user = YueLoveApplication.mYueLovePreferences.getUserInfo();
        assertEquals("小美", user.getNickname());
        // 25 is the age picked above; gender 2 is expected from tapping the girl icon, and isQQ 1
        // from filling the QQ field.
        assertEquals("25", user.getAge());
        assertEquals("浙江省", user.getProvince());
        // The area text reads "province city", so index 1 after splitting on a space is the city.
        assertEquals(first.mTvArea.getText().toString().split(" ")[1], user.getCity());
        assertEquals("2", user.getGender());
        assertEquals("1", user.getIsQQ());
        assertTrue(user.getAvatar().startsWith("http"));
    }

    @Test
    public void missingNicknameAgeOrAreaIsRefused() throws Exception {
        LoginResp resp = new LoginResp();
        // Skips the login screens: a token from TestApp.login is wrapped in a LoginResp, matching
        // the data extra that AppearanceFirstActivity reads.
        resp.setToken(TestApp.login(TestApp.mobile()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppearanceFirstActivity.class).putExtra("data", resp);
        AppearanceFirstActivity first = Robolectric.buildActivity(AppearanceFirstActivity.class, intent).setup().get();
        TestApp.idle();
        View confirm = first.findViewById(R.id.appearance_first_id_confirm);
        // Checks come in the order nick, age, area, and each fix moves on to the next toast; a
        // single space counts as no nick.
        first.mEtNick.setText(" ");
        TestApp.tap(confirm);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        first.mEtNick.setText("小美");
        TestApp.tap(confirm);
        assertEquals("请选择年龄", ShadowToast.getTextOfLatestToast());
        TestApp.tap(first.mTvAge);
        // Index 0 is the lowest age, enough to pass the age check.
        TestApp.pick(0);
        TestApp.tap(confirm);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        TestApp.idle();
        // No next screen may have started while any field was missing.
        assertNull(shadowOf(first).getNextStartedActivity());
        // A province without cities reads "广东省 " from the picker: it is sent with an empty city.
        first.mTvArea.setText("广东省 ");
        TestApp.tap(confirm);
        TestApp.started(first);
        assertEquals("", TestApp.details(resp.getToken()).get("city").getAsString());
    }

    /** Plays the gallery: the picker started for result answers with a file Uri of a fresh image. */
    static void pickAvatar(AppearanceSecondActivity second) throws Exception {
        // The current drawable is kept, so the wait below can tell when the picked image replaces
        // it.
        Drawable empty = second.mIvAvatar.getDrawable();
        TestApp.tap(second.mIvAvatar);
        Intent gallery = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A real 8x8 PNG is written so it can be decoded; deleteOnExit removes it when the JVM
        // ends.
        File image = File.createTempFile("avatar", ".png");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(second).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Loading is asynchronous, so the drawable must be both non-null and different from the
        // one held before the tap.
        TestApp.waitFor(() -> second.mIvAvatar.getDrawable() != null && second.mIvAvatar.getDrawable() != empty);
    }

    /** The captcha and SMS code steps done over HTTP, as LoginActivityTest does them on screen. */
    static String smsCode(String mobile) throws Exception {
        // The image is requested and one byte read before captchaText is queried, so the server
        // holds a captcha for this mobile by then.
        try (InputStream image = new URL(TestApp.server().baseUrl() + "/api/captcha/img?mobile=" + mobile).openStream()) {
            image.read();
        }
        // Sent with the USER_TOKEN scene, the same one the app's getVerifyCode calls use, together
        // with the captcha text read back from the server.
        TestApp.post("/api/verify/code", null, "{\"scene\":\"USER_TOKEN\",\"mobile\":\"" + mobile + "\",\"captcha\":\""
                + TestApp.server().captchaText(mobile) + "\"}");
        // The code the server issued for this mobile, typed into the login screen by the caller.
        return TestApp.server().smsCode(mobile);
    }
}
