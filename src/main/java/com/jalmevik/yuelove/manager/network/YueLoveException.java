package com.jalmevik.yuelove.manager.network;

/**
 * A non-zero answer code with the server's message.
 */
public class YueLoveException extends Exception {
    private int code;

    public YueLoveException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
