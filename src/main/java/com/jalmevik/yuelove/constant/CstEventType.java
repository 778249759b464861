package com.jalmevik.yuelove.constant;

/**
 * <p>Description: 此类描述的是:特定的 业务 事件</p>
 */

public class CstEventType {

    /**
     * Events are plain strings, so the exact text "exit" must match.
     */
    public static final String EXIT="exit";
}
