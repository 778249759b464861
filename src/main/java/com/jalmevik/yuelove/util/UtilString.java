package com.jalmevik.yuelove.util;

/**
 * Null, empty and whitespace-only strings count as blank.
 */
public class UtilString {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
