// Stand-in for the Getui push SDK (com.igexin.sdk.PushService).
// Not the library: there is no push server. The service makes a client id for its process and
// hands it to the registered GTIntentService; a message given to it in an Intent (EXTRA_PAYLOAD,
// as the push channel would deliver it) is forwarded there as a GTTransmitMessage.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushService extends Service {

    /** To this service: class name of the app's GTIntentService (set by PushManager). */
    public static final String EXTRA_INTENT_SERVICE = "com.igexin.sdk.EXTRA_INTENT_SERVICE";
    /** To this service: a message's payload, byte[]. */
    public static final String EXTRA_PAYLOAD = "com.igexin.sdk.EXTRA_PAYLOAD";
    /** To this service, with EXTRA_PAYLOAD: the message's task id, String, optional. */
    public static final String EXTRA_TASK_ID = "com.igexin.sdk.EXTRA_TASK_ID";
    /** To this service, with EXTRA_PAYLOAD: the message's id, String, optional. */
    public static final String EXTRA_MESSAGE_ID = "com.igexin.sdk.EXTRA_MESSAGE_ID";
    /** To the intent service: the client id, String, with EXTRA_PID (int) of this service. */
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.EXTRA_CLIENT_ID";
    public static final String EXTRA_PID = "com.igexin.sdk.EXTRA_PID";
    /** To the intent service: a GTTransmitMessage. */
    public static final String EXTRA_MESSAGE = "com.igexin.sdk.EXTRA_MESSAGE";

    private static String sClientId;
    private static String sIntentService;

    public PushService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (sClientId == null) {
            sClientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String intentService = intent.getStringExtra(EXTRA_INTENT_SERVICE);
            if (intentService != null) {
                sIntentService = intentService;
                Intent clientId = new Intent();
                clientId.putExtra(EXTRA_CLIENT_ID, sClientId);
                clientId.putExtra(EXTRA_PID, Process.myPid());
                deliver(clientId);
            }
            byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
            if (payload != null && sIntentService != null) {
                GTTransmitMessage message = new GTTransmitMessage();
                message.setPayload(payload);
                message.setTaskId(intent.getStringExtra(EXTRA_TASK_ID));
                message.setMessageId(intent.getStringExtra(EXTRA_MESSAGE_ID));
                message.setClientId(sClientId);
                message.setPkgName(getPackageName());
                deliver(new Intent().putExtra(EXTRA_MESSAGE, message));
            }
        }
        return START_STICKY;
    }

    private void deliver(Intent intent) {
        intent.setClassName(this, sIntentService);
        startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
