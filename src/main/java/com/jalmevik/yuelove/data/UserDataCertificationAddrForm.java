/*
 * Holds a company String plus two addresses, residential and working, each split into province,
 * city, area and details Strings. It can be built empty and filled through setters, or in one step
 * through the nine-argument constructor. That constructor's parameter order differs from the field
 * order. No field is checked or combined with another, so a full address line, if needed, is
 * assembled by the caller.
 */
package com.jalmevik.yuelove.data;

/**
 * @类    名：UserDataCertificationAddrForm
 * @包    名：com.jalmevik.yuelove.data
 */
public class UserDataCertificationAddrForm {
    /**
     * company is independent of both addresses and is also the first constructor argument.
     */
    private String company;
    /**
     * The residential group: province, city, area and details, all unchecked Strings that may be
     * null or empty.
     */
    private  String residentialAddressProvince;
    private  String residentialAddressCity;
    private  String residentialAddressArea;
    private  String residentialAddressDetails;
    /**
     * The working group mirrors the residential one field for field; neither is copied from the
     * other.
     */
    private  String workingAddressProvince;
    private  String workingAddressCity;
    private  String workingAddressArea;
    private  String workingAddressDetails;

    /**
     * Leaves all nine fields null until their setters run.
     */
    public UserDataCertificationAddrForm() {
    }

    /**
     * After company, each address's parameters come in area, city, details, province order, not
     * field order. Passing ("Co", "A", "C", "D", "P", ...) sets residentialAddressArea to "A",
     * residentialAddressCity to "C", residentialAddressDetails to "D" and
     * residentialAddressProvince to "P". Since all are Strings, passing them province-first still
     * compiles but puts the province into the area field.
     */
    public UserDataCertificationAddrForm(String company, String residentialAddressArea, String residentialAddressCity, String residentialAddressDetails, String residentialAddressProvince, String workingAddressArea, String workingAddressCity, String workingAddressDetails, String workingAddressProvince) {
        this.company = company;
        this.residentialAddressProvince = residentialAddressProvince;
        this.residentialAddressCity = residentialAddressCity;
        this.residentialAddressArea = residentialAddressArea;
        this.residentialAddressDetails = residentialAddressDetails;
        this.workingAddressProvince = workingAddressProvince;
        this.workingAddressCity = workingAddressCity;
        this.workingAddressArea = workingAddressArea;
        this.workingAddressDetails = workingAddressDetails;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getResidentialAddressProvince() {
        return residentialAddressProvince;
    }

    public void setResidentialAddressProvince(String residentialAddressProvince) {
        this.residentialAddressProvince = residentialAddressProvince;
    }

    public String getResidentialAddressCity() {
        return residentialAddressCity;
    }

    public void setResidentialAddressCity(String residentialAddressCity) {
        this.residentialAddressCity = residentialAddressCity;
    }

    public String getResidentialAddressArea() {
        return residentialAddressArea;
    }

    public void setResidentialAddressArea(String residentialAddressArea) {
        this.residentialAddressArea = residentialAddressArea;
    }

    public String getResidentialAddressDetails() {
        return residentialAddressDetails;
    }

    public void setResidentialAddressDetails(String residentialAddressDetails) {
        this.residentialAddressDetails = residentialAddressDetails;
    }

    public String getWorkingAddressProvince() {
        return workingAddressProvince;
    }

    public void setWorkingAddressProvince(String workingAddressProvince) {
        this.workingAddressProvince = workingAddressProvince;
    }

    public String getWorkingAddressCity() {
        return workingAddressCity;
    }

    public void setWorkingAddressCity(String workingAddressCity) {
        this.workingAddressCity = workingAddressCity;
    }

    public String getWorkingAddressArea() {
        return workingAddressArea;
    }

    public void setWorkingAddressArea(String workingAddressArea) {
        this.workingAddressArea = workingAddressArea;
    }

    public String getWorkingAddressDetails() {
        return workingAddressDetails;
    }

    /**
     * Like every setter here, this replaces the stored value outright, with no merge with earlier
     * details.
     */
    public void setWorkingAddressDetails(String workingAddressDetails) {
        this.workingAddressDetails = workingAddressDetails;
    }
}
