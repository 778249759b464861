/*
 * Sends app-local broadcasts that tell other screens an event happened, such as login, logout, a
 * message being read, a user-info update or a change in message count. Each send method builds an
 * Intent carrying only one of the action constants and hands it to LocalBroadcastManager. Only
 * receivers registered with that LocalBroadcastManager for the exact action string get it. No data
 * travels with the event, so receivers have to reload whatever state they show.
 */
package com.jalmevik.yuelove.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastManager {
    /**
     * Receivers match on these exact strings, so an IntentFilter should be built from the
     * constants themselves. A retyped literal that differs by one letter never matches.
     */
    public static final String LOGIN_BROADCAST_ACTION = "LOGIN_BROADCAST_ACTION";
    public static final String LOGIN_OUT_BROADCAST_ACTION = "LOGIN_OUT_BROADCAST_ACTION";
    public static final String MESSAGE_READ_BROADCAST_ACTION = "MESSAGE_READ_BROADCAST_ACTION";
    public static final String ADD_BANK_BROADCAST_ACTION = "ADD_BANK_BROADCAST_ACTION";
    public static final String APPLY_BORROW_SUCCESS_BROADCAST_ACTION = "APPLY_BORROW_SUCCESS_BROADCAST_ACTION";
    public static final String ATTESTATION_SUCCESS_BROADCAST_ACTION = "ATTESTATION_SUCCESS_BROADCAST_ACTION";
    public static final String REFUND_SUCCESS_BROADCAST_ACTION = "REFUND_SUCCESS_BROADCAST_ACTION";
    //修改地址成功广播
    public static final String ADDRESS_SUCCESS_BROADCAST_ACTION = "ADDRESS_SUCCESS_BROADCAST_ACTION";
    //修改用户信息成功广播
    public static final String UPDTAE_USER_SUCCESS_BROADCAST_ACTION = "UPDTAE_USER_SUCCESS_BROADCAST_ACTION";
    //修改消息个数广播
    public static final String UPDATE_MSG_NUM_BROADCAST_ACTION = "UPDATE_MSG_NUM_BROADCAST_ACTION";

    //发送登录成功通知
    public static void sendLoginSuccessBroadcast(Context context) {
        // A null context makes the call a silent no-op rather than an exception. The event is
        // simply dropped and the caller gets no error.
        if (context == null) return;
        // The intent has an action but no extras or component. Every receiver registered for this
        // action gets it and learns only that the event happened.
        Intent intent = new Intent();
        intent.setAction(LOGIN_BROADCAST_ACTION);
        // LocalBroadcastManager.getInstance keeps one instance per application, and sendBroadcast
        // queues delivery to the main thread, so receivers run after this method returns, not
        // inside it. The boolean result, which says whether any receiver matched, is ignored.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送退出登录广播
    public static void sendLoginOutBroadcast(Context context){
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction(LOGIN_OUT_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送设置消息已读广播
    public static void sendMessageReadBroadcast(Context context){
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction(MESSAGE_READ_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送添加银行卡广播
    public static void sendAddBankBroadcast(Context context){
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction(ADD_BANK_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送申请借款成功广播
    public static void sendApplySuccessBroadcast(Context context){
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction(APPLY_BORROW_SUCCESS_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送认证成功广播
    public static void sendAttestationSuccessBroadcast(Context context){
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction(ATTESTATION_SUCCESS_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送还款成功广播
    public static void sendRefundSuccessBroadcast(Context context){
       if(context == null) return;
        Intent intent = new Intent();
        intent.setAction(REFUND_SUCCESS_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送修改地址成功广播
    public static void sendAddressSuccessBroadcast(Context context){
        if (context == null) return;
        Intent intent = new Intent();
        intent.setAction(ADDRESS_SUCCESS_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送修改用户信息成功广播
    public static void sendUpdateUserSuccessBroadcast(Context context){
        if(context == null) return;
        Intent intent = new Intent();
        intent.setAction(UPDTAE_USER_SUCCESS_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送修改消息个数广播
    public static void sendUpdateMsgNumBroadcast(Context context){
        if(context == null) return;
        Intent intent = new Intent();
        intent.setAction(UPDATE_MSG_NUM_BROADCAST_ACTION);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
