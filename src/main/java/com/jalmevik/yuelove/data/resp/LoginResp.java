/*
 * Wraps a login answer: the session token, a state code and the user's profile. Serializing it
 * also serializes the nested UserInfo, which is why that class is Serializable too.
 */
package com.jalmevik.yuelove.data.resp;

import com.jalmevik.yuelove.data.UserInfo;

import java.io.Serializable;

/**
 * Login answer; state "0" marks a first login whose profile is not complete yet.
 */
public class LoginResp implements Serializable {
    private String token;
    /**
     * Text code, so test it with "0".equals(state), which treats a null state as not a first
     * login.
     */
    private String state;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
