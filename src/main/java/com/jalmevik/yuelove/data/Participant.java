/*
 * Holds one participant's profile and sign-up details as a flat Serializable bean of String
 * fields, each with a getter and setter. Values that look numeric or flag-like, such as age,
 * height, photoNum or the is-prefixed fields, are kept as text, and no field is computed from
 * another. Because every field is a String and the class implements Serializable, instances can be
 * written with Java serialization, including when held in an AppointItem's participant list.
 */
package com.jalmevik.yuelove.data;

import java.io.Serializable;

/**
 * @类    名：Participant
 * @包    名：com.jalmevik.yuelove.data
 */
public class Participant implements Serializable{
    /**
     * id and appointmentId are separate Strings; nothing here requires either to be set or ties
     * one to the other.
     */
    private String id;
    private String appointmentId;
    private String avatar;
    private String nickname;
    private String gender;
    /**
     * age and birthday are stored side by side; setting one never updates the other, so they can
     * disagree if a caller changes only one.
     */
    private String age;
    private String birthday;
    /**
     * Weight and height are text, so a value like "170" must be parsed by the caller before any
     * comparison or arithmetic.
     */
    private String weight;
    private String height;
    private String signature;
    private String vipGrade;
    /**
     * photoNum is a String, not an int, and is not linked to any photo list in this class.
     */
    private String photoNum;
    private String smoking;
    private String drinking;
    private String marriage;
    private String livingSituation;
    private String carPurchaseSituation;
    private String workingCondition;
    private String income;
    private String signUpOpenId;
    /**
     * permission is a single String here, not the Permission type from this package; nothing
     * converts between the two.
     */
    private String permission;
    private String province;
    private String city;
    private String area;
    /**
     * The four is-prefixed fields are Strings whose values are decided by whoever fills them; none
     * is checked here, and null means never set.
     */
    private String isQQ;
    private String isWeChar;
    private String isPhone;
    private String isPrivatePhoto;
    private String sexualAttitude;
    private String ineedMost;
    private String icanProvide;
    private String expectationRelationship;
    private String endTime;
    private String startTime;
    private String isAppointment;

    /**
     * Accessors are listed alphabetically rather than in field order, so find a field's accessors
     * by name, not by position.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCarPurchaseSituation() {
        return carPurchaseSituation;
    }

    public void setCarPurchaseSituation(String carPurchaseSituation) {
        this.carPurchaseSituation = carPurchaseSituation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDrinking() {
        return drinking;
    }

    public void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExpectationRelationship() {
        return expectationRelationship;
    }

    public void setExpectationRelationship(String expectationRelationship) {
        this.expectationRelationship = expectationRelationship;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIcanProvide() {
        return icanProvide;
    }

    public void setIcanProvide(String icanProvide) {
        this.icanProvide = icanProvide;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIneedMost() {
        return ineedMost;
    }

    public void setIneedMost(String ineedMost) {
        this.ineedMost = ineedMost;
    }

    /**
     * Returns the stored String as is; a null result means setIsAppointment was never called or
     * was given null.
     */
    public String getIsAppointment() {
        return isAppointment;
    }

    public void setIsAppointment(String isAppointment) {
        this.isAppointment = isAppointment;
    }

    public String getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(String isPhone) {
        this.isPhone = isPhone;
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

    public String getLivingSituation() {
        return livingSituation;
    }

    public void setLivingSituation(String livingSituation) {
        this.livingSituation = livingSituation;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the raw permission text; interpreting it is left to the caller.
     */
    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSexualAttitude() {
        return sexualAttitude;
    }

    public void setSexualAttitude(String sexualAttitude) {
        this.sexualAttitude = sexualAttitude;
    }

    public String getSignUpOpenId() {
        return signUpOpenId;
    }

    public void setSignUpOpenId(String signUpOpenId) {
        this.signUpOpenId = signUpOpenId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    /**
     * Start and end times come back exactly as stored, with no parsing, time-zone handling or
     * range check.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Any String is accepted, including one that is not a number; any validation has to happen
     * before this call.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWorkingCondition() {
        return workingCondition;
    }

    /**
     * Like every setter here, this replaces the field outright and returns nothing, so setter
     * calls cannot be chained.
     */
    public void setWorkingCondition(String workingCondition) {
        this.workingCondition = workingCondition;
    }
}
