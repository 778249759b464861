/*
 * Carries five status values, one per kind of check, as raw Strings in a bean with no parsing or
 * validation. All fields start null, and each getter and setter touches only its own field, so
 * they can be called in any order.
 */
package com.jalmevik.yuelove.data;

/**
 * @类    名：AttestationStatus
 * @包    名：com.jalmevik.yuelove.data
 */
public class AttestationStatus {
    /**
     * Statuses are plain Strings rather than an enum or constants, so any value can be stored and
     * comparing against expected values is left to the caller.
     */
    private String carrierStatus;
    private String alipayStatus;
    private String contactsStatus;
    private String livingStatus;
    private String emergencyContactStatus;

    public String getEmergencyContactStatus() {
        return emergencyContactStatus;
    }

    public void setEmergencyContactStatus(String emergencyContactStatus) {
        this.emergencyContactStatus = emergencyContactStatus;
    }

    public String getAlipayStatus() {
        return alipayStatus;
    }

    public void setAlipayStatus(String alipayStatus) {
        this.alipayStatus = alipayStatus;
    }

    public String getContactsStatus() {
        return contactsStatus;
    }

    public void setContactsStatus(String contactsStatus) {
        this.contactsStatus = contactsStatus;
    }

    public String getLivingStatus() {
        return livingStatus;
    }

    public void setLivingStatus(String livingStatus) {
        this.livingStatus = livingStatus;
    }

    /**
     * Returns null when no carrier status has been set, so a caller using equals should call it on
     * the expected value, not on this result.
     */
    public String getCarrierStatus() {
        return carrierStatus;
    }

    public void setCarrierStatus(String carrierStatus) {
        this.carrierStatus = carrierStatus;
    }
}
