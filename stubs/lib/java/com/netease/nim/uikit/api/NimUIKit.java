// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.api.NimUIKit).
// Not the library: there is no IM service. Login always succeeds locally and a P2P session is only
// recorded in RecentContactStore, which RecentContactsFragment lists.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NimUIKit {

    private static String sAccount;

    private NimUIKit() {
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        sAccount = loginInfo.getAccount();
        callback.onSuccess(loginInfo);
    }

    /**
     * Forgets the account and its recorded sessions.
     */
    public static void logout() {
        sAccount = null;
        RecentContactStore.clear();
    }

    public static void startP2PSession(Context context, String account) {
        RecentContactStore.startSession(account);
    }

    /**
     * The logged-in account, or null.
     */
    public static String getAccount() {
        return sAccount;
    }
}
