/*
 * Carries the fields of one published appointment as strings with getters and setters. Because it
 * is Serializable, the whole object can go into an Intent extra or a Bundle.
 */
package com.jalmevik.yuelove.data;

import java.io.Serializable;

/**
 * An appointment as published; quota is the number of places.
 */
public class Appointment implements Serializable {
    /**
     * Every field is a String, including the numeric ones, so quota, minAge and maxAge must be
     * parsed before any arithmetic or comparison. Any field that was never set stays null.
     */
    private String id;
    private String photo;
    private String description;
    private String time;
    private String province;
    private String city;
    private String expenseDescription;
    private String quota;
    private String genderStr;
    /**
     * Nothing in this class relates minAge to maxAge. Each is stored as given, so as strings "9"
     * compares greater than "10", and the values have to be parsed before a range is checked.
     */
    private String minAge;
    private String maxAge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getExpenseDescription() {
        return expenseDescription;
    }

    public void setExpenseDescription(String expenseDescription) {
        this.expenseDescription = expenseDescription;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getGenderStr() {
        return genderStr;
    }

    public void setGenderStr(String genderStr) {
        this.genderStr = genderStr;
    }

    public String getMinAge() {
        return minAge;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }
}
