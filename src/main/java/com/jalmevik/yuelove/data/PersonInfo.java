/*
 * Holds another user's profile as twenty-one String fields with a getter and a setter each.
 * Nothing here parses or checks a value, so numeric-looking fields such as age, height and weight
 * stay text, and any field may be null.
 */
package com.jalmevik.yuelove.data;

/**
 * Profile of another user inside PersonDetail.
 */
public class PersonInfo {
    private String nickname;
    private String avatar;
    private String openId;
    /**
     * age is text, so parse it before comparing: as strings, "9" sorts after "10".
     */
    private String age;
    /**
     * gender is kept exactly as received; nothing here maps codes to labels.
     */
    private String gender;
    private String signature;
    /**
     * The accessor names follow the field names letter for letter (getIcanProvide, getIneedMost),
     * which matters to anything that maps JSON keys or bean properties by name.
     */
    private String icanProvide;
    private String ineedMost;
    private String expectationRelationship;
    private String sexualAttitude;
    /**
     * province and city are separate strings, the same pair that Appointment carries.
     */
    private String province;
    private String city;
    /**
     * height and weight hold whatever text was received; no unit is added or checked, so "170"
     * stays "170".
     */
    private String height;
    private String weight;
    private String marriage;
    private String workingCondition;
    private String income;
    private String livingSituation;
    private String carPurchaseSituation;
    /**
     * smoking and drinking are strings, not booleans, so a null or empty value stays distinct from
     * any answer.
     */
    private String smoking;
    private String drinking;

    /**
     * Getters return the field as stored, null included, and nothing substitutes a default.
     */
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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIcanProvide() {
        return icanProvide;
    }

    public void setIcanProvide(String icanProvide) {
        this.icanProvide = icanProvide;
    }

    public String getIneedMost() {
        return ineedMost;
    }

    public void setIneedMost(String ineedMost) {
        this.ineedMost = ineedMost;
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

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getWorkingCondition() {
        return workingCondition;
    }

    public void setWorkingCondition(String workingCondition) {
        this.workingCondition = workingCondition;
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

    public String getCarPurchaseSituation() {
        return carPurchaseSituation;
    }

    public void setCarPurchaseSituation(String carPurchaseSituation) {
        this.carPurchaseSituation = carPurchaseSituation;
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

    /**
     * Setters accept any value, null included, and replace the field without checks.
     */
    public void setDrinking(String drinking) {
        this.drinking = drinking;
    }
}
