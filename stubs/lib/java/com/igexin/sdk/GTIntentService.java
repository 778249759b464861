// Stand-in for the Getui push SDK (com.igexin.sdk.GTIntentService).
// Not the library: it turns the stand-in PushService's intents into the callbacks, on the main
// thread.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public GTIntentService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(PushService.EXTRA_CLIENT_ID)) {
                onReceiveServicePid(this, intent.getIntExtra(PushService.EXTRA_PID, 0));
                onReceiveClientId(this, intent.getStringExtra(PushService.EXTRA_CLIENT_ID));
            }
            GTTransmitMessage message = (GTTransmitMessage) intent.getSerializableExtra(PushService.EXTRA_MESSAGE);
            if (message != null) {
                onReceiveMessageData(this, message);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
