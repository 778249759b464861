/*
 * Carries two independent tip Strings, alipayTip and wepayTip, with plain accessors and no logic;
 * each is null until set.
 */
package com.jalmevik.yuelove.data;

/**
 * @类    名：RepayOffline
 * @包    名：com.jalmevik.yuelove.data
 */
public class RepayOffline {
    private String alipayTip;
    private String wepayTip;

    public String getAlipayTip() {
        return alipayTip;
    }

    public void setAlipayTip(String alipayTip) {
        this.alipayTip = alipayTip;
    }

    public String getWepayTip() {
        return wepayTip;
    }

    public void setWepayTip(String wepayTip) {
        this.wepayTip = wepayTip;
    }
}
