/*
 * Holds three permission values as Strings. An instance is built either empty and filled through
 * setters, or in one step through the three-argument constructor.
 */
package com.jalmevik.yuelove.data;

/**
 * @类    名：Permission
 * @包    名：com.jalmevik.yuelove.data
 */
public class Permission {
   private String privateLetters;
    private String contactInformation;
    private String privacyPhoto;

    /**
     * Leaves all three fields null until their setters run.
     */
    public Permission() {
    }

    /**
     * Arguments go in the order private letters, contact information, privacy photo; all are
     * Strings, so swapping two still compiles but stores each value in the wrong field.
     */
    public Permission(String privateLetters, String contactInformation, String privacyPhoto) {
        this.privateLetters = privateLetters;
        this.contactInformation = contactInformation;
        this.privacyPhoto = privacyPhoto;
    }

    public String getPrivateLetters() {
        return privateLetters;
    }

    public void setPrivateLetters(String privateLetters) {
        this.privateLetters = privateLetters;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getPrivacyPhoto() {
        return privacyPhoto;
    }

    public void setPrivacyPhoto(String privacyPhoto) {
        this.privacyPhoto = privacyPhoto;
    }
}
