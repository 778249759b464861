/*
 * Each value equals its constant's name, for example BANNER is "BANNER"; compare them with equals.
 */
package com.jalmevik.yuelove.constant;

/**
 * <p>Description: 此类描述的是:轮播广告、广告以及其他运营组件的类型</p>
 */

public class CstOpkitType {

    public static final String TOOLTIP = "TOOLTIP";

    /**
     * 轮播广告 `BANNER`
     */
    public static final String BANNER = "BANNER";

    public static final String LIST = "LIST";

    public static final String OS = "OS";

}
