/*
 * Opens BindPhoneActivity from the mine tab for a new user, then drives the captcha dialog, the
 * SMS code and the bind request against the test server. The bind is proved by logging in with the
 * phone. The other test checks the blank-field toasts, which come before any dialog or request.
 * setUp swaps RxJava's computation scheduler and tearDown resets it, so every test runs with the
 * frozen clock.
 */
package com.jalmevik.yuelove.ui.activity;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.ui.dialog.CaptchaDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** J28: bind a phone from the "我的" tab: captcha, SMS code, bind; blank fields are refused. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private String mToken;
    private BindPhoneActivity mActivity;

    @Before
    public void setUp() throws Exception {
        // The countdown stops only when the screen is destroyed, which these tests leave undone: keep its ticks on a
        // clock that never runs, so they do not reach the next test's main looper.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        TestApp.server();
        mToken = TestApp.user("小林", "1", "27", "湖北省", "武汉市");
        mActivity = TestApp.open(TestApp.main(mToken, 3), R.id.mine_id_bind_phone, BindPhoneActivity.class);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void click(int id) {
        TestApp.tap(mActivity.findViewById(id));
    }

    @Test
    public void captchaThenSmsCodeBindsThePhone() throws Exception {
        String mobile = TestApp.mobile();
        mActivity.mEtMobile.setText(mobile);
        click(R.id.bind_phone_id_get_code);
        CaptchaDialog captcha = (CaptchaDialog) ShadowDialog.getLatestDialog();
        // The server's captcha text is polled until the dialog's request has produced it. Checked
        // exceptions are rethrown as AssertionError to fit the lambda.
        TestApp.waitFor(() -> {
            try {
                return TestApp.server().captchaText(mobile) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        captcha.mEtCode.setText(TestApp.server().captchaText(mobile));
        captcha.findViewById(R.id.captcha_id_confirm).performClick();
        TestApp.waitFor(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        // The get-code button is disabled once the code is sent, and its countdown ticks on the
        // frozen scheduler, so it stays disabled.
        assertFalse(mActivity.mTvGetCode.isEnabled());

        mActivity.mEtCode.setText(TestApp.server().smsCode(mobile));
        click(R.id.bind_phone_id_confirm);
        TestApp.waitFor(() -> mActivity.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound phone now signs in to this same account.
        String byPhone = TestApp.login(mobile);
        assertEquals("小林", TestApp.details(byPhone).get("nickname").getAsString());
    }

    @Test
    public void blankFieldsAreRefused() throws Exception {
        click(R.id.bind_phone_id_get_code);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        // A blank mobile stops the get-code tap before any captcha dialog is created.
        assertNull(ShadowDialog.getLatestDialog());

        // The mobile is checked before the code, so the code toast appears only once a mobile is
        // filled.
        click(R.id.bind_phone_id_confirm);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        mActivity.mEtMobile.setText(TestApp.mobile());
        click(R.id.bind_phone_id_confirm);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        TestApp.idle();
        // Nothing was submitted, so after idling the screen must still be open.
        assertFalse(mActivity.isFinishing());
    }
}
