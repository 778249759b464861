/*
 * Follows push data through two services in one test. The application's start intent goes to
 * PushService, PushService sends a client-id intent to PushIntentService, and a payload intent is
 * relayed the same way. Each hop is read from the last service intent the shadow application
 * recorded. That intent is then run by building its service and calling startCommand. What
 * PushIntentService received is checked through its log lines under the tag push.
 */
package com.jalmevik.yuelove.push;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the push stand-in's client id and messages reach the app's PushIntentService. */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    @Test
    public void clientIdAndMessageReachIntentService() {
        Application app = RuntimeEnvironment.getApplication();
        // Both services must be declared in the manifest; otherwise resolveService returns null
        // and the starts below would reach nothing.
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, PushService.class), 0));
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, PushIntentService.class), 0));
        // the application started its push service, naming its intent service
        Intent start = lastStartedService(app);
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        Intent clientId = lastStartedService(app);
        assertEquals(PushIntentService.class.getName(), clientId.getComponent().getClassName());
        Robolectric.buildService(PushIntentService.class, clientId).create().startCommand(0, 1);
        // The id is read from the intent itself, so the log check below holds whatever value
        // PushService produced.
        String id = clientId.getStringExtra(com.igexin.sdk.PushService.EXTRA_CLIENT_ID);
        assertTrue(logged("onReceiveClientId:" + id));

        // The log is expected to show these UTF-8 bytes as Base64, along with the client id seen
        // earlier.
        byte[] payload = "约吗".getBytes(StandardCharsets.UTF_8);
        Intent push = new Intent(app, PushService.class).putExtra(com.igexin.sdk.PushService.EXTRA_PAYLOAD, payload);
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 2);
        Robolectric.buildService(PushIntentService.class, lastStartedService(app)).create().startCommand(0, 1);
        assertTrue(logged("onReceiveMessageData:"));
        assertTrue(logged(Base64.getEncoder().encodeToString(payload)));
        assertTrue(logged(id));
    }

    private static Intent lastStartedService(Application app) {
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // Requires at least one started service; an empty list makes get throw
        // IndexOutOfBoundsException.
        return started.get(started.size() - 1);
    }

    private static boolean logged(String text) {
        // Matches by substring, so any log item under the tag that contains the text counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("push")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
