package com.jalmevik.yuelove.data;

/**
 * One uploaded file: url is the full image, urlThumbnail the small one.
 */
public class Image {
    private String url;
    private String urlThumbnail;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlThumbnail() {
        return urlThumbnail;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }
}
