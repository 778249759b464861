/*
 * Checks where the launch screen sends the user once its two-second delay has passed. Without a
 * session it starts the login screen. With a session held only in preferences and restored by the
 * application, it starts the main screen, which then shows that user. Both tests go through
 * launch(), which steps the main looper one second at a time and reads the next activity the
 * splash screen started.
 */
package com.jalmevik.yuelove.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.TestApp;
import com.jalmevik.yuelove.YueLoveApplication;
import com.jalmevik.yuelove.data.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher waits 2 s, then opens MainActivity with a stored session, else LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
    }

    /**
     * Moves virtual time forward in two one-second steps. After the first step nothing may have
     * started yet, which shows the delay is longer than one second. After the second step the
     * started intent is returned, or null if none was started.
     */
    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutSessionOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withStoredSessionOpensMainAndShowsIt() throws Exception {
        String token = TestApp.user("小明", "1", "25", "广东省", "广州市");
        UserInfo user = TestApp.signIn(token);
        // a new process: only the preferences hold the session until the application restores it
        YueLoveApplication.token = null;
        YueLoveApplication.mUserInfo = null;
        // Running the application's onCreate again makes it read the stored session, and the
        // assertion checks that the token is back before the splash screen runs.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(token, YueLoveApplication.token);
        Intent main = launch();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is built from the exact intent the splash screen started. The nick on
        // the mine page is filled in later, so the test waits for it.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView nick = screen.findViewById(R.id.mine_id_nick);
        TestApp.waitFor(() -> "小明".equals(nick.getText().toString()));
        // The restored user info must belong to the same signed-in user, compared by open id.
        assertEquals(user.getOpenId(), YueLoveApplication.mUserInfo.getOpenId());
    }
}
