// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.auth.LoginInfo).
// Not the library: the IM service cannot be had; only the members this app calls.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {

    private final String mAccount;
    private final String mToken;

    public LoginInfo(String account, String token) {
        mAccount = account;
        mToken = token;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getToken() {
        return mToken;
    }
}
