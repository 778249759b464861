/*
 * Holds an appointment owner's avatar url, nickname, age, gender and VIP grade as unchecked
 * strings, so an age such as "25" must be parsed before any arithmetic.
 */
package com.jalmevik.yuelove.data;

import java.io.Serializable;

/**
 * Owner of an appointment; vipGrade is "VIP1" to "VIP3" or blank.
 */
public class UserDTO implements Serializable {
    private String avatar;
    private String nickname;
    private String age;
    private String gender;
    /**
     * Test for blank as well as null before reading a level from it, since both mean no grade.
     */
    private String vipGrade;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }
}
