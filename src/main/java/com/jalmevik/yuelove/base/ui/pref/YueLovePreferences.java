/*
 * Reads and writes session and app state through the BasePreferences string and long accessors. It
 * stores the token, the last login mobile, a phone-upload flag, per-user open IDs and a last tip
 * time. UserInfo and ImContactInfo are saved as JSON text through fastjson and read back from it.
 * Some keys are fixed constants, while others are built from a caller's value, so one instance can
 * hold entries for many users or contacts.
 */
package com.jalmevik.yuelove.base.ui.pref;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalmevik.yuelove.constant.CstProject;
import com.jalmevik.yuelove.data.ImContactInfo;
import com.jalmevik.yuelove.data.UserInfo;

public class YueLovePreferences extends BasePreferences {

    private final static String OPENID = "openId";
    private static final String TOKEN = "token";
    private static final String LAST_LOGIN_MOBILE = "last_login_mobile";
    private static final String UPLOAD_PHONE_FLAG = "upload_phone_flag";
    private final static String USERINFO = "userInfo";
    public final static String ACCID_AVATAR = "accid_avatar:";
    private static final String KEYWORDS = "keywords";
    private static final String AGREEMENT = "agreement";
    private static final String KEY_CHECK_UPGRADE = "checkUpgrade";
    private static final String LAST_TIP_UPDATE_TIME = "lastTipUpdateTime";

    public YueLovePreferences(Context context, String subName) {
        super(context, subName);
    }

    /**
     * Uses CstProject.NAME as the sub-name, so it shares storage with any instance built with that
     * same sub-name.
     */
    public YueLovePreferences(Context context) {
        super(context , CstProject.NAME);
    }

    public void setToken(String token){
        putString(TOKEN, token);
    }

    /**
     * 移除token
     */
    public void removeToken(){
        remove(TOKEN);
    }

    public String getToken(){
        return getString(TOKEN, null);
    }

    /**
     * The mobile string itself is the key, with no prefix, so the value sits beside the fixed keys
     * in the same store.
     */
    public String getMobile(String mobile) {
        return getString(mobile, null);
    }

    public void setMobile(String mobile, String value) {
        putString(mobile, value);
    }

    /**
     * 最近一次登录成功的手机号
     */
    public void setLastLoginMobile(String mobile){
        putString(LAST_LOGIN_MOBILE, mobile);
    }

    /**
     * 获取最后一次登录成功的手机号
     */
    public String getLastLoginMobile(){
        return getString(LAST_LOGIN_MOBILE, null);
    }

    public void setUploadPhoneFlag() {
        putString(UPLOAD_PHONE_FLAG, "1");
    }

    /**
     * Returns "0" until setUploadPhoneFlag stores "1"; no method here sets it back.
     */
    public String getUploadPhoneFlag() {
        return getString(UPLOAD_PHONE_FLAG, "0");
    }

    /**
     * The key is the uid followed by "openId", so uid "42" gives the key "42openId".
     */
    public void setOpenId(String uid, String openId) {
        putString(uid + OPENID, openId);
    }

    public String getOpenId(String uid) {
        return getString(uid + OPENID, null);
    }

    public void setLastTipUpdateTime(Long time) {
        putLong(LAST_TIP_UPDATE_TIME, time);
    }

    public Long getLastTipUpdateTime() {
        return getLong(LAST_TIP_UPDATE_TIME, 0L);
    }

    public UserInfo getUserInfo(){
        // Until setUserInfo runs, nothing is stored and json is null.
        String json = getString(USERINFO, null);
        // fastjson rebuilds a new UserInfo from the stored JSON on each call, so edits to the
        // returned object are not saved until setUserInfo runs.
        return JSON.parseObject(json, UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo){
        putString(USERINFO, JSON.toJSONString(userInfo));
    }

    /**
     * 移除UserInfo
     */
    public void removeUserInfo(){
        remove(USERINFO);
    }

    /**
     * The key is ACCID_AVATAR plus the IM id, so id "abc" is stored under "accid_avatar:abc".
     */
    public void setImContactInfo(String imId, ImContactInfo imContactInfo){
        putString(ACCID_AVATAR + imId, JSON.toJSONString(imContactInfo));
    }
}
