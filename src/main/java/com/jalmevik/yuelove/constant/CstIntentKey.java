/*
 * Each key is a plain name; two extras put into one Intent with the same key overwrite each other.
 */
package com.jalmevik.yuelove.constant;

/**
 * <p>Description: 此类描述的是:用于Activity、Fragment之间的数据传递的Key</p>
 */

public class CstIntentKey {
    public static final String DATA = "data";
    public static final String SKU = "sku";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String ID = "id";
    public static final String REFER = "refer";
    public static final String SRC = "src";
    public static final String INDEX = "index";
}
