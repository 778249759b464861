// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager).
// Not the library: there is no push server; see PushService for what the stand-in delivers.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static final PushManager sInstance = new PushManager();

    private Class<?> mPushService;
    private Class<?> mIntentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return sInstance;
    }

    /**
     * Starts the app's push service.
     */
    public void initialize(Context context, Class<?> userPushService) {
        mPushService = userPushService;
        startPushService(context);
    }

    /**
     * Remembers the app's intent service. The push service may run in its own process, so it
     * learns the class from the start intent: it is started again if it already runs.
     */
    public void registerPushIntentService(Context context, Class<?> intentService) {
        mIntentService = intentService;
        if (mPushService != null) {
            startPushService(context);
        }
    }

    private void startPushService(Context context) {
        Intent intent = new Intent(context, mPushService);
        if (mIntentService != null) {
            intent.putExtra(PushService.EXTRA_INTENT_SERVICE, mIntentService.getName());
        }
        context.startService(intent);
    }
}
