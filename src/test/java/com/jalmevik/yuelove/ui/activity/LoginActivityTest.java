/*
 * Drives phone login against the test server. The countdown's interval is moved onto a
 * TestScheduler, so time passes only when a test advances it. requestCode walks the captcha dialog
 * through to a sent SMS code. logIn types the server's SMS code and returns the next activity the
 * login screen started. A new number's first login goes to the profile screen without storing a
 * session; once the profile is filled, a second login stores the token and user and goes to the
 * main screen.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.Intent;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.data.resp.LoginResp;
import com.jalmevik.yuelove.ui.dialog.CaptchaDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: phone login with the captcha dialog, the SMS code and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Drives the countdown's interval (computation scheduler). */
    private final TestScheduler mClock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        // Every computation-scheduler use now runs on mClock, which moves only on advanceTimeBy or
        // triggerActions.
        RxJavaPlugins.setComputationSchedulerHandler(s -> mClock);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the hook does not carry into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void firstLoginOpensProfileThenReturningLoginStoresSessionAndFillsPhone() throws Exception {
        String mobile = TestApp.mobile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtMobile.setText(mobile);
        requestCode(login, mobile);
        // The count starts from 60, so the first tick shows 59s.
        assertEquals("59s", login.mTvGetCode.getText().toString());
        Intent first = logIn(login, mobile);
        assertEquals(AppearanceFirstActivity.class.getName(), first.getComponent().getClassName());
        LoginResp resp = (LoginResp) first.getSerializableExtra("data");
        assertEquals("0", resp.getState());
        // State 0 comes with an unfinished profile, and no token is saved yet.
        assertNull(YueLoveApplication.mYueLovePreferences.getToken());

        // the profile is completed elsewhere; the next login screen offers the same phone
        TestApp.post("/api/user/update", resp.getToken(), "{\"nickname\":\"小红\",\"gender\":\"2\",\"avatar\":\"a.png\"}");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone from the first login is prefilled on the new login screen.
        assertEquals(mobile, login.mEtMobile.getText().toString());
        requestCode(login, mobile);
        Intent main = logIn(login, mobile);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String token = YueLoveApplication.mYueLovePreferences.getToken();
        assertEquals(token, YueLoveApplication.token);
        assertEquals(resp.getUserInfo().getOpenId(), YueLoveApplication.mYueLovePreferences.getUserInfo().getOpenId());
        assertEquals("小红", YueLoveApplication.mUserInfo.getNickname());
        // The login screen finishes itself when the login broadcast arrives.
        assertTrue(login.isFinishing()); // the login broadcast
    }

    @Test
    public void blankPhoneOrCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_id_get_code);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        // A blank phone is refused before any captcha dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
        click(login, R.id.login_id_confirm);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        login.mEtMobile.setText(TestApp.mobile());
        click(login, R.id.login_id_confirm);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void countdownEnablesGetCodeAgainAfterAMinute() throws Exception {
        String mobile = TestApp.mobile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtMobile.setText(mobile);
        requestCode(login, mobile);
        // After the first tick shows 59s, 58 more seconds leave 1s with the button still disabled;
        // one more second ends the count and restores the label.
        mClock.advanceTimeBy(58, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("1s", login.mTvGetCode.getText().toString());
        assertFalse(login.mTvGetCode.isEnabled());
        mClock.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("获取验证码", login.mTvGetCode.getText().toString());
        assertTrue(login.mTvGetCode.isEnabled());
        requestCode(login, mobile); // the count starts again from 60
        assertEquals("59s", login.mTvGetCode.getText().toString());
    }

    /** "get code" → the captcha image from the server → the typed captcha → SMS code sent, countdown on. */
    private void requestCode(LoginActivity login, String mobile) throws Exception {
        // Cleared so that the wait below sees only this request's toast.
        ShadowToast.reset();
        click(login, R.id.login_id_get_code);
        CaptchaDialog captcha = (CaptchaDialog) ShadowDialog.getLatestDialog();
        // The captcha image arrives asynchronously; the typed text must match what the server
        // expects for this phone.
        TestApp.waitFor(() -> captcha.mCaptchaImg.getDrawable() != null);
        captcha.mEtCode.setText(TestApp.server().captchaText(mobile));
        TestApp.tap(captcha.findViewById(R.id.captcha_id_confirm));
        TestApp.waitFor(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.mTvGetCode.isEnabled());
        // the first tick is due at once, when the interval has subscribed on its io thread
        TestApp.waitFor(() -> {
            mClock.triggerActions();
            return login.mTvGetCode.getText().toString().endsWith("s");
        });
    }

    private Intent logIn(LoginActivity login, String mobile) throws Exception {
        // The server exposes the SMS code it sent to this phone.
        login.mEtCode.setText(TestApp.server().smsCode(mobile));
        click(login, R.id.login_id_confirm);
        Intent started = TestApp.started(login);
        // Runs queued main-thread work, such as the login broadcast, after the started intent has
        // been taken.
        ShadowLooper.idleMainLooper();
        return started;
    }

    private static void click(LoginActivity login, int id) {
        TestApp.tap(login.findViewById(id));
    }
}
