/*
 * Collects the user list filter as strings and turns its two coded fields into display labels.
 * Each label method compares a fixed code against the field, so an unset or unknown value falls
 * through to the same 不限 label instead of failing.
 */
package com.jalmevik.yuelove.data;

import java.io.Serializable;

/**
 * Body of the user list request. A null field does not filter.
 */
public class UserFilterForm implements Serializable {
    private String sex;
    /**
     * Both age bounds are plain text; nothing here checks that they are numbers or that ageStart
     * is not above ageEnd.
     */
    private String ageStart;
    private String ageEnd;
    private String province;
    private String city;
    private String photoType;
    private String name;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAgeStart() {
        return ageStart;
    }

    public void setAgeStart(String ageStart) {
        this.ageStart = ageStart;
    }

    public String getAgeEnd() {
        return ageEnd;
    }

    public void setAgeEnd(String ageEnd) {
        this.ageEnd = ageEnd;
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

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Label of sex: "1" gives 男, "2" gives 女, anything else 不限.
     */
    public String getSexStr() {
        // The constant sits on the left of equals, so a null sex fails both tests without a null
        // check: null gives 不限 and "2" gives 女.
        if ("1".equals(sex)) {
            return "男";
        }
        if ("2".equals(sex)) {
            return "女";
        }
        return "不限";
    }

    /**
     * Label of photoType: "1" gives 公共相册, "2" gives 私密相册, anything else 不限.
     */
    public String getPhotoTypeStr() {
        // Same null-safe order as getSexStr: a photoType of null or "3" both end at 不限.
        if ("1".equals(photoType)) {
            return "公共相册";
        }
        if ("2".equals(photoType)) {
            return "私密相册";
        }
        return "不限";
    }
}
