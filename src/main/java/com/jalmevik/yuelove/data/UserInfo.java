/*
 * Holds a user's full profile as raw strings: identity, display data, the detailed
 * self-description rows, contact accounts and account state. AccountDetailActivity fills its edit
 * form from one of these, and LoginResp nests one, so this class must stay Serializable for a
 * LoginResp to serialize; a field of a non-Serializable type would break that. No field is checked
 * or converted, so numbers and flags must be parsed or compared by their text.
 */
package com.jalmevik.yuelove.data;

import java.io.Serializable;

/**
 * A user as the server describes it; every value is a String as sent. Flags use "1" for set.
 */
public class UserInfo implements Serializable {
    private String openId;
    private String nickname;
    private String avatar;
    private String gender;
    /**
     * Text, not a number; the profile editor shows it as is, and its age picker offers "16"
     * through "60".
     */
    private String age;
    /**
     * Kept apart from city; the profile editor joins them as "province city" only when both are
     * non-blank, so a single missing part leaves its area row empty.
     */
    private String province;
    private String city;
    private String workingCondition;
    private String signature;
    private String photoNum;
    /**
     * A null flag is simply not "1", so a constant-first equals reads it as unset without a null
     * check.
     */
    private String isPrivatePhoto;
    private String isQQ;
    private String isWeChar;
    private String vipGrade;
    private String endTime;
    private String money;
    private String neteaseAccid;
    private String neteaseToken;
    private String birthday;
    /**
     * Shown as is in the editor's single-status row, whose picker writes one of 未婚, 离异 or 丧偶 and
     * saves that text back.
     */
    private String marriage;
    /**
     * Text of a whole number; the editor's picker offers 150 to 200 here and 40 to 100 for weight,
     * both ends included.
     */
    private String height;
    private String weight;
    private String carPurchaseSituation;
    /**
     * The editor picks from range labels such as "3000-5000" and saves the label text itself, so
     * this is not a number to compare.
     */
    private String income;
    private String livingSituation;
    private String smoking;
    private String drinking;
    private String expectationRelationship;
    private String sexualAttitude;
    /**
     * This field and icanProvide draw on the same four editor choices, yet each holds a single
     * pick, since that picker has one column.
     */
    private String ineedMost;
    private String icanProvide;
    /**
     * Not read by the profile editor, which builds its area text from province and city instead.
     */
    private String area;
    /**
     * Edited as free text and saved with no format check.
     */
    private String qqAccount;
    private String wecharAccount;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWorkingCondition() {
        return workingCondition;
    }

    public void setWorkingCondition(String workingCondition) {
        this.workingCondition = workingCondition;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public String getIsPrivatePhoto() {
        return isPrivatePhoto;
    }

    public void setIsPrivatePhoto(String isPrivatePhoto) {
        this.isPrivatePhoto = isPrivatePhoto;
    }

    public String getIsQQ() {
        return isQQ;
    }

    public void setIsQQ(String isQQ) {
        this.isQQ = isQQ;
    }

    public String getIsWeChar() {
        return isWeChar;
    }

    public void setIsWeChar(String isWeChar) {
        this.isWeChar = isWeChar;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNeteaseAccid() {
        return neteaseAccid;
    }

    public void setNeteaseAccid(String neteaseAccid) {
        this.neteaseAccid = neteaseAccid;
    }

    public String getNeteaseToken() {
        return neteaseToken;
    }

    public void setNeteaseToken(String neteaseToken) {
        this.neteaseToken = neteaseToken;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCarPurchaseSituation() {
        return carPurchaseSituation;
    }

    public void setCarPurchaseSituation(String carPurchaseSituation) {
        this.carPurchaseSituation = carPurchaseSituation;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getLivingSituation() {
        return livingSituation;
    }

    public void setLivingSituation(String livingSituation) {
        this.livingSituation = livingSituation;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public String getDrinking() {
        return drinking;
    }

    public void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public String getExpectationRelationship() {
        return expectationRelationship;
    }

    public void setExpectationRelationship(String expectationRelationship) {
        this.expectationRelationship = expectationRelationship;
    }

    public String getSexualAttitude() {
        return sexualAttitude;
    }

    public void setSexualAttitude(String sexualAttitude) {
        this.sexualAttitude = sexualAttitude;
    }

    public String getIneedMost() {
        return ineedMost;
    }

    public void setIneedMost(String ineedMost) {
        this.ineedMost = ineedMost;
    }

    public String getIcanProvide() {
        return icanProvide;
    }

    public void setIcanProvide(String icanProvide) {
        this.icanProvide = icanProvide;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getQqAccount() {
        return qqAccount;
    }

    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }

    public String getWecharAccount() {
        return wecharAccount;
    }

    public void setWecharAccount(String wecharAccount) {
        this.wecharAccount = wecharAccount;
    }
}
