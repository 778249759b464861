/*
 * Wraps the text of one system message in a single mutable field.
 */
package com.jalmevik.yuelove.data;

/**
 * One system message.
 */
public class SysInfo {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
