/*
 * Holds three strings, mwebUrl, orderNo and refer, with plain getters and setters and no
 * validation. Unset values read as null.
 */
package com.jalmevik.yuelove.data;

public class WxPay {
    private String mwebUrl;
    private String orderNo;
    private String refer;

    public String getMwebUrl() {
        return mwebUrl;
    }

    public void setMwebUrl(String mwebUrl) {
        this.mwebUrl = mwebUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }
}
