/*
 * Holds one album photo's id, its full and thumbnail URLs and its type, all as plain strings with
 * getters and setters.
 */
package com.jalmevik.yuelove.data;

/**
 * One album photo. type "0" is public, "1" private; a new item has no id.
 */
public class AlbumItem {
    /**
     * id stays null for items built with the three-argument constructor until setId is called.
     */
    private String id;
    private String photoUrl;
    /**
     * type is a String, so compare it with equals against "0" or "1", not as a number.
     */
    private String type;
    private String urlThumbnail;

    /**
     * Leaves every field null.
     */
    public AlbumItem() {
    }

    public AlbumItem(String photoUrl, String type, String urlThumbnail) {
        this.photoUrl = photoUrl;
        this.type = type;
        this.urlThumbnail = urlThumbnail;
    }

    public AlbumItem(String id, String photoUrl, String type, String urlThumbnail) {
        this.id = id;
        this.photoUrl = photoUrl;
        this.type = type;
        this.urlThumbnail = urlThumbnail;
    }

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
