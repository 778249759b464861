/*
 * Holds the server addresses, with the base URL chosen once when the class loads.
 */
package com.jalmevik.yuelove.constant;

public class API_URL {

    public static final String ONLINE_URL = "http://api.shop.example";
    public static final String DEBUG_URL = "http://api.shop.example";

    public static String BASE_URL = System.getProperty("yuelove.baseUrl", DEBUG_URL);

    /**
     * Built once from BASE_URL when the class loads; the caller appends the mobile number.
     */
    public static final String CAPTCHA_URL = BASE_URL + "/api/captcha/img?mobile=";
}
