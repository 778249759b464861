/*
 * Pairs one address form with a list of emergency-contact forms so both travel as a single object;
 * the class only stores and returns the two references.
 */
package com.jalmevik.yuelove.data;

import java.util.List;

/**
 * @类    名：Information
 * @包    名：com.jalmevik.yuelove.data
 */
public class Information {

    private UserDataCertificationAddrForm userDataCertificationAddrForm;
    /**
     * The list is kept by reference exactly as passed to the setter, so it may be null or empty
     * and changes to the caller's list are visible here.
     */
    private List<UserEmergencyContactForm> userEmergencyContactFormList;

    public UserDataCertificationAddrForm getUserDataCertificationAddrForm() {
        return userDataCertificationAddrForm;
    }

    public void setUserDataCertificationAddrForm(UserDataCertificationAddrForm userDataCertificationAddrForm) {
        this.userDataCertificationAddrForm = userDataCertificationAddrForm;
    }

    public List<UserEmergencyContactForm> getUserEmergencyContactFormList() {
        return userEmergencyContactFormList;
    }

    public void setUserEmergencyContactFormList(List<UserEmergencyContactForm> userEmergencyContactFormList) {
        this.userEmergencyContactFormList = userEmergencyContactFormList;
    }
}
