/*
 * Holds a user's profile as a mutable bean. Every attribute is a String with a plain getter and
 * setter, from avatar and nickname through body measurements, habits, relationship expectations,
 * location and chat accounts. No setter validates, trims or converts its argument, so null and any
 * free text are stored as given and read back unchanged. There is no constructor that fills
 * fields, so unset ones read as null. Nothing in the class ties fields together, so keeping
 * related values consistent is left to whoever fills the form.
 */
package com.jalmevik.yuelove.data;

public class UserInfoForm {
    //头像
    private String avatar;
    //昵称
    private String nickname;
    //生日
    private String birthday;
    //年龄
    private String age;
    //签名
    private String signature;
    //性别
    private String gender;
    //当前城市
    private String city;
    //单身状态
    private String marriage;
    //身高
    private String height;
    //体重
    private String weight;
    //职业状况
    private String workingCondition;
    //车产
    private String carPurchaseSituation;
    //收入(人民币/月)
    private String income;
    //居住情况
    private String livingSituation;
    //吸烟
    private String smoking;
    //喝酒
    private String drinking;
    //期望关系
    private String expectationRelationship;
    //性感程度
    private String sexualAttitude;
    //我最需要什么
    private String ineedMost;
    //我能提供什么
    private String icanProvide;

    //省份
    private String province;
    //地区
    private String area;
    //qq号
    private String qqAccount;
    //微信号
    private String wecharAccount;

    /**
     * Age is stored as text beside birthday, and nothing here derives one from the other. Setting
     * one leaves the other untouched, so the two can disagree.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    /**
     * No date format is enforced; the string is whatever the caller passes, including null.
     */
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

    /**
     * Height, weight and income are strings too. Any unit or range check, and any parsing into
     * numbers, happens outside this class, and non-numeric text is stored as is.
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIcanProvide() {
        return icanProvide;
    }

    /**
     * ineedMost and icanProvide hold free-text answers with no length limit in this class.
     */
    public void setIcanProvide(String icanProvide) {
        this.icanProvide = icanProvide;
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
     * Province, area and city are three independent fields. Setting a province does not clear or
     * check the city or area already stored.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * The QQ and wecharAccount values are kept as plain strings with no format check.
     */
    public String getQqAccount() {
        return qqAccount;
    }

    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }

    public String getSexualAttitude() {
        return sexualAttitude;
    }

    public void setSexualAttitude(String sexualAttitude) {
        this.sexualAttitude = sexualAttitude;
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

    public String getWecharAccount() {
        return wecharAccount;
    }

    public void setWecharAccount(String wecharAccount) {
        this.wecharAccount = wecharAccount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWorkingCondition() {
        return workingCondition;
    }

    public void setWorkingCondition(String workingCondition) {
        this.workingCondition = workingCondition;
    }
}
