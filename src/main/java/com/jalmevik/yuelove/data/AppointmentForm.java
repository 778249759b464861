/*
 * Has setters and no getters, so whatever turns it into the request body has to read the fields
 * directly.
 */
package com.jalmevik.yuelove.data;

import java.util.List;

/**
 * Body of the publish request.
 */
public class AppointmentForm {
    private String description;
    /**
     * The list reference is stored as given, not copied, so changing that list after setPhotos
     * also changes the form.
     */
    private List<String> photos;
    private String expenseDescription;
    /**
     * quota, minAge and maxAge are sent as strings, and any setter left uncalled leaves its field
     * null.
     */
    private String quota;
    private String minAge;
    private String maxAge;
    private String province;
    private String city;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setExpenseDescription(String expenseDescription) {
        this.expenseDescription = expenseDescription;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
