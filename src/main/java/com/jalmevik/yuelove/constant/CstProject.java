/*
 * NAME is the default preferences sub-name; both fields are mutable statics.
 */
package com.jalmevik.yuelove.constant;

public class CstProject {
    public static boolean DEBUG = false;

    /**
     * 项目的名字
     */
    public static String NAME = "YueLove";
}
