package com.jalmevik.yuelove.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 推送接收服务类；
 */
public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("push", "onReceiveServicePid:" + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The client id is only logged here; this class does not store it anywhere for later use.
        Log.d("push", "onReceiveClientId:" + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        Log.d("push", "onReceiveMessageData:" + JSON.toJSONString(gtTransmitMessage));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("push", "onReceiveOnlineState:" + online);

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.d("push", "onReceiveCommandResult:" + JSON.toJSONString(gtCmdMessage));
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.d("push", "onNotificationMessageArrived:" + JSON.toJSONString(gtNotificationMessage));
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.d("push", "onNotificationMessageClicked:" + JSON.toJSONString(gtNotificationMessage));
    }
}
