/*
 * Describes one purchasable package as plain strings, with one shape shared by every package type.
 * It holds no logic, so the fee, the counts and the permission JSON must each be parsed by the
 * caller before use. Being Serializable, a whole package can be put into an Intent or Bundle as
 * one extra.
 */
package com.jalmevik.yuelove.data;

import java.io.Serializable;

/**
 * A package for sale. type "1" is VIP, "2" gold; fee is in cents and permission is a JSON string.
 */
public class RechargePackage implements Serializable {
    private String id;
    private String type;
    private String packageName;
    /**
     * Raw JSON text that is never parsed here, so reading any single permission means parsing this
     * string first.
     */
    private String permission;
    /**
     * A count of cents as text: "1990" is read as 19.90 once it is parsed and divided by 100.
     */
    private String fee;
    private String goldNum;
    private String vipGrade;
    private String effectiveDuration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getEffectiveDuration() {
        return effectiveDuration;
    }

    public void setEffectiveDuration(String effectiveDuration) {
        this.effectiveDuration = effectiveDuration;
    }
}
