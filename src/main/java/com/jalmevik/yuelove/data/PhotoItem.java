/*
 * Carries one album photo as four plain strings: an id, a type code and two image urls, one
 * full-size and one thumbnail, with no logic beyond get and set.
 */
package com.jalmevik.yuelove.data;

/**
 * A photo of another user's album; type "1" is private.
 */
public class PhotoItem {
    private String id;
    private String photoUrl;
    private String type;
    /**
     * Stays null until set; nothing here falls back to photoUrl when it is missing.
     */
    private String urlThumbnail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrlThumbnail() {
        return urlThumbnail;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }
}
