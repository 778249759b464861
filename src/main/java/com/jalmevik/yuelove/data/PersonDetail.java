/*
 * Collects what is shown about one person: two photo lists, a PersonInfo object, an isLike value,
 * and for private photos, private letters, phone, WeChar and QQ a money amount alongside one or
 * two flag-like Strings. The class is a plain bean with no derived fields. Each getter returns
 * exactly what its setter stored, or null. Money values are text, so a caller must parse them
 * before arithmetic.
 */
package com.jalmevik.yuelove.data;

import java.util.List;

/**
 * @类    名：PersonDetail
 * @包    名：com.jalmevik.yuelove.data
 */
public class PersonDetail {
    /**
     * Public and private photos are separate lists of PhotoItem kept by reference as given; either
     * may be null or empty.
     */
    private List<PhotoItem> publicPhotos;
    private List<PhotoItem> privatePhotos;
    private String isLike;
    private String isPrivatePhoto;
    /**
     * Fields whose names begin with get produce accessors such as getGetPrivatePhotoMoney, so
     * renaming such a field means renaming its accessor pair to keep them matched.
     */
    private String getPrivatePhotoMoney;
    private String isGetPrivateLetter;
    private String getPrivateLetterMoney;
    /**
     * Phone, WeChar and QQ each have three Strings, for example isPhoneAccount,
     * getPhoneAccoutMoney and isGetPhoneAccout; they are set independently and nothing here keeps
     * them consistent.
     */
    private String isPhoneAccount;
    private String getPhoneAccoutMoney;
    private String isGetPhoneAccout;
    private String isWeCharAccount;
    private String getWeCharAccoutMoney;
    private String isGeWeCharAccout;
    private String isQQAccount;
    private String getQQAccoutMoney;
    private String isGetQQAccout;
    /**
     * Holds a PersonInfo reference, passed through unchanged by its getter and setter and null
     * until set.
     */
    private PersonInfo userVO;
    private List<Integer> privatePhoto;

    public void setPrivatePhoto(List<Integer> privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    public PersonInfo getUserVO() {
        return userVO;
    }

    public void setUserVO(PersonInfo userVO) {
        this.userVO = userVO;
    }

    public String getIsQQAccount() {
        return isQQAccount;
    }

    public void setIsQQAccount(String isQQAccount) {
        this.isQQAccount = isQQAccount;
    }

    /**
     * Returns the QQ money amount as text; callers parse it before comparing or adding.
     */
    public String getGetQQAccoutMoney() {
        return getQQAccoutMoney;
    }

    public void setGetQQAccoutMoney(String getQQAccoutMoney) {
        this.getQQAccoutMoney = getQQAccoutMoney;
    }

    public String getIsGetQQAccout() {
        return isGetQQAccout;
    }

    public void setIsGetQQAccout(String isGetQQAccout) {
        this.isGetQQAccout = isGetQQAccout;
    }

    public String getIsWeCharAccount() {
        return isWeCharAccount;
    }

    public void setIsWeCharAccount(String isWeCharAccount) {
        this.isWeCharAccount = isWeCharAccount;
    }

    public String getGetWeCharAccoutMoney() {
        return getWeCharAccoutMoney;
    }

    public void setGetWeCharAccoutMoney(String getWeCharAccoutMoney) {
        this.getWeCharAccoutMoney = getWeCharAccoutMoney;
    }

    public String getIsGeWeCharAccout() {
        return isGeWeCharAccout;
    }

    public void setIsGeWeCharAccout(String isGeWeCharAccout) {
        this.isGeWeCharAccout = isGeWeCharAccout;
    }

    public String getIsPhoneAccount() {
        return isPhoneAccount;
    }

    public void setIsPhoneAccount(String isPhoneAccount) {
        this.isPhoneAccount = isPhoneAccount;
    }

    public String getGetPhoneAccoutMoney() {
        return getPhoneAccoutMoney;
    }

    public void setGetPhoneAccoutMoney(String getPhoneAccoutMoney) {
        this.getPhoneAccoutMoney = getPhoneAccoutMoney;
    }

    public String getIsGetPhoneAccout() {
        return isGetPhoneAccout;
    }

    public void setIsGetPhoneAccout(String isGetPhoneAccout) {
        this.isGetPhoneAccout = isGetPhoneAccout;
    }

    public String getIsGetPrivateLetter() {
        return isGetPrivateLetter;
    }

    public void setIsGetPrivateLetter(String isGetPrivateLetter) {
        this.isGetPrivateLetter = isGetPrivateLetter;
    }

    public String getGetPrivateLetterMoney() {
        return getPrivateLetterMoney;
    }

    public void setGetPrivateLetterMoney(String getPrivateLetterMoney) {
        this.getPrivateLetterMoney = getPrivateLetterMoney;
    }

    public String getIsPrivatePhoto() {
        return isPrivatePhoto;
    }

    public void setIsPrivatePhoto(String isPrivatePhoto) {
        this.isPrivatePhoto = isPrivatePhoto;
    }

    public String getGetPrivatePhotoMoney() {
        return getPrivatePhotoMoney;
    }

    public void setGetPrivatePhotoMoney(String getPrivatePhotoMoney) {
        this.getPrivatePhotoMoney = getPrivatePhotoMoney;
    }

    /**
     * isLike is a String, not a boolean, so callers compare it against an expected value rather
     * than testing it directly.
     */
    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public List<PhotoItem> getPublicPhotos() {
        return publicPhotos;
    }

    public void setPublicPhotos(List<PhotoItem> publicPhotos) {
        this.publicPhotos = publicPhotos;
    }

    public List<PhotoItem> getPrivatePhotos() {
        return privatePhotos;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getPrivatePhotos.
     */
    public void setPrivatePhotos(List<PhotoItem> privatePhotos) {
        this.privatePhotos = privatePhotos;
    }
}
