/*
 * Holds four separate text values in one plain bean with no logic of its own. Every field starts
 * null and changes only through its setter. So each getter returns null until the matching setter
 * has run, and the setters may be called in any order.
 */
package com.jalmevik.yuelove.data;

/**
 * @类    名：Agreement
 * @包    名：com.jalmevik.yuelove.data
 */
public class Agreement {
    /**
     * None of the four setters checks, trims or copies its argument, so a getter hands back
     * exactly the String last stored, including an empty string or null.
     */
    private String userAgreement;
    private String loanAgreement;
    private String disclaimer;
    private String introduction;

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getLoanAgreement() {
        return loanAgreement;
    }

    public void setLoanAgreement(String loanAgreement) {
        this.loanAgreement = loanAgreement;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
