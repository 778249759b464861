package com.jalmevik.yuelove.data;

/**
 * Answer of the Alipay order call; the app reads nothing from it.
 */
public class AliPay {
}
