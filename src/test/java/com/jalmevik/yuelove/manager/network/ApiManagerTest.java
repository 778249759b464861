/*
 * Drives the ApiManager singleton against the server started by TestApp.server and records each
 * listener callback in an Answer. Each test can then check which of onStart, onNetError,
 * onException and onComplete fired, which toast appeared and which screen was opened. Requests
 * finish off the main thread, so tests poll the done flag with TestApp.waitFor before asserting.
 * Every test builds a SettingActivity first, and each Answer reports through it. The transport
 * test swaps the singleton and the base URL by reflection and restores both in finally.
 */
package com.jalmevik.yuelove.manager.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.constant.API_URL;
import com.jalmevik.yuelove.ui.activity.LoginActivity;
import com.jalmevik.yuelove.ui.activity.MainActivity;
import com.jalmevik.yuelove.ui.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 and J33: how ApiManager reports the server's answers, and its calls without a screen. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    /**
     * Context passed to every Answer; its shadow is where a redirect to LoginActivity is looked
     * for, or found absent.
     */
    private SettingActivity mScreen;

    @Before
    public void setUp() throws Exception {
        // The server must be running before the screen is built, since the tests send real
        // requests to it.
        TestApp.server();
        mScreen = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** J7: a stored session whose token the server no longer knows. */
    @Test
    public void expiredSessionOpensLoginWithServerMessage() throws Exception {
        String token = TestApp.user("过期", "1", "28", "广东省", "广州市");
        TestApp.signIn(token);
        // The token is expired on the server after sign-in, so the app still holds it locally and
        // learns of the expiry only from the next response.
        TestApp.post("/api/token/expire", token, (RequestBody) null);
        // Building MainActivity makes requests with the dead token; the expected result is a jump
        // to LoginActivity and a toast carrying the server's message.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), TestApp.started(main).getComponent().getClassName());
        // The toast is polled, not asserted at once, because it appears only after the
        // asynchronous response arrives.
        TestApp.waitFor(() -> ShadowToast.showedToast("登录已过期，请重新登录"));
    }

    /** J33: expireToken, sent with the stored token's header, ends the token on the server. */
    @Test
    public void expireTokenCompletesAndTheTokenIsRefusedAfterwards() throws Exception {
        TestApp.signIn(TestApp.user("注销", "2", "26", "广东省", "广州市"));
        Answer expire = new Answer();
        // Sent with the token stored by signIn; started being true and a code of 0 show the call
        // ran through to onComplete.
        ApiManager.getInstence().expireToken(expire);
        TestApp.waitFor(() -> expire.done);
        assertTrue(expire.started);
        assertEquals(0, expire.response.getCode());

        Answer next = new Answer();
        // Any authenticated call serves as the probe: the 401 goes to onException with no
        // response, and the listener's screen opens LoginActivity.
        ApiManager.getInstence().getLikeMeNum(next);
        TestApp.waitFor(() -> next.done);
        assertEquals(401, ((YueLoveException) next.error).getCode());
        assertNull(next.response);
        assertEquals(LoginActivity.class.getName(), shadowOf(mScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherCodeToastsServerMessageAndReportsException() throws Exception {
        Answer answer = new Answer();
        // A captcha of "????" is expected to be rejected with code 1. The default listener toasts
        // the server message, and the exception carries the same code and text. No screen is
        // opened, because only the 401 case redirects.
        ApiManager.getInstence().getVerifyCode(TestApp.mobile(), "????", "USER_TOKEN", answer);
        TestApp.waitFor(() -> answer.done);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((YueLoveException) answer.error).getCode());
        assertEquals("图形验证码错误", answer.error.getMessage());
        assertNull(answer.response);
        assertNull(shadowOf(mScreen).getNextStartedActivity());
    }

    @Test
    public void noNetworkReportsNetErrorWithoutRequest() {
        // With no active network the call is expected to return null at once and fire only
        // onNetError, so no waiting is needed and onStart never runs.
        ConnectivityManager cm = (ConnectivityManager) mScreen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Answer answer = new Answer();
        assertNull(ApiManager.getInstence().getVerifyCode(TestApp.mobile(), "X", "USER_TOKEN", answer));
        assertTrue(answer.netError);
        assertFalse(answer.started);
        assertEquals("请先检查网络！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transportFailureToastsSystemErrorAndReportsException() throws Exception {
        // mApiManager is the singleton field; reading it first lets the finally block put the
        // working instance back for later tests.
        Field instance = ApiManager.class.getDeclaredField("mApiManager");
        instance.setAccessible(true);
        Object serving = instance.get(null);
        String baseUrl = API_URL.BASE_URL;
        // Binding to port 0 takes a free port, and closing the socket at once leaves an address
        // where connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            API_URL.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort();
        }
        instance.set(null, null); // a fresh client for the address where nothing listens
        try {
            Answer answer = new Answer();
            // getInstence finds the field null and builds a client from the changed BASE_URL. The
            // refused connection should reach onException as an IOException, with the generic
            // system-error toast.
            ApiManager.getInstence().getVerifyCode(TestApp.mobile(), "X", "USER_TOKEN", answer);
            TestApp.waitFor(() -> answer.done);
            assertTrue(answer.error instanceof IOException);
            assertEquals("系统异常！", ShadowToast.getTextOfLatestToast());
        } finally {
            // Both are restored in finally, so a failed assertion does not leave later tests
            // pointed at the dead port.
            API_URL.BASE_URL = baseUrl;
            instance.set(null, serving);
        }
    }

    /** Records what ApiManager reports, keeping the default listener's behaviour. */
    private class Answer extends YueLoveListener<Object> {
        /**
         * Set by onStart; it stays false when the network check fails before any request is made.
         */
        boolean started;
        boolean netError;
        /**
         * Polled by waitFor and set by both ending callbacks, onException and onComplete, so it
         * marks whichever one ends the call.
         */
        boolean done;
        BaseResponse<Object> response;
        Throwable error;

        Answer() {
            // Being an inner class, Answer can pass the current test's screen as the listener's
            // context.
            super(mScreen);
        }

        @Override
        public void onStart() {
            // Each override calls super first, so the default toasts and redirects still happen
            // and can be asserted.
            super.onStart();
            started = true;
        }

        @Override
        public void onNetError() {
            super.onNetError();
            netError = true;
        }

        @Override
        public void onException(Throwable exception) {
            super.onException(exception);
            error = exception;
            done = true;
        }

        @Override
        public void onComplete(BaseResponse<Object> response) {
            super.onComplete(response);
            this.response = response;
            done = true;
        }
    }
}
