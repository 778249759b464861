/*
 * Keeps the nickname, avatar, openId and accid of one contact as mutable strings. The
 * four-argument constructor fills all of them at once.
 */
package com.jalmevik.yuelove.data;

/**
 * Name and avatar stored for an IM account.
 */
public class ImContactInfo {
    private String nickname;
    private String openId;
    private String avatar;
    private String accid;

    /**
     * Leaves every field null.
     */
    public ImContactInfo() {
    }

    /**
     * Arguments come in the order nickname, openId, avatar, accid. All four are Strings, so
     * swapping two of them still compiles; check calls by position.
     */
    public ImContactInfo(String nickname, String openId, String avatar, String accid) {
        this.nickname = nickname;
        this.openId = openId;
        this.avatar = avatar;
        this.accid = accid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }
}
