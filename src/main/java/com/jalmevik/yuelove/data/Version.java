/*
 * Carries Android update information as a plain bean: a download URL, a version string, an integer
 * upgrade flag and a remark. Each field has an unchecked getter and setter. Unset strings read as
 * null and the flag reads as 0.
 */
package com.jalmevik.yuelove.data;

public class Version {
    private String androidUrl;
    private String androidVersion;

    private int androidMustUpgrade;
    private String androidRemark;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getAndroidMustUpgrade() {
        return androidMustUpgrade;
    }

    public void setAndroidMustUpgrade(int androidMustUpgrade) {
        this.androidMustUpgrade = androidMustUpgrade;
    }

    public String getAndroidRemark() {
        return androidRemark;
    }

    public void setAndroidRemark(String androidRemark) {
        this.androidRemark = androidRemark;
    }
}
