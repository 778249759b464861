/*
 * Describes one tab by three int identifiers: an image for the selected state, an image for the
 * unselected state, and a string.
 */
package com.jalmevik.yuelove.data;

/**
 * The only constructor takes all three values, so every instance starts fully set; the setters can
 * later replace any of them independently.
 */
public class MainTabItem {
    private int resImgSelectedId;
    private int resImgUnselectId;
    private int resStrId;

    /**
     * Argument order is selected image, unselected image, string; all three are int, so swapped
     * arguments still compile and silently store the wrong identifier.
     */
    public MainTabItem(int resImgSelectedId, int resImgUnselectId, int resStrId) {
        this.resImgSelectedId = resImgSelectedId;
        this.resImgUnselectId = resImgUnselectId;
        this.resStrId = resStrId;
    }

    public int getResImgSelectedId() {
        return resImgSelectedId;
    }

    public void setResImgSelectedId(int resImgSelectedId) {
        this.resImgSelectedId = resImgSelectedId;
    }

    public int getResImgUnselectId() {
        return resImgUnselectId;
    }

    public void setResImgUnselectId(int resImgUnselectId) {
        this.resImgUnselectId = resImgUnselectId;
    }

    public int getResStrId() {
        return resStrId;
    }

    public void setResStrId(int resStrId) {
        this.resStrId = resStrId;
    }
}
