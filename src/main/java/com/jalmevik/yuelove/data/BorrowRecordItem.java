/*
 * Describes one entry of a borrowing record as a flat bean: times, a card number, several money
 * amounts and status values, each with a plain getter and setter. Nothing here computes or checks
 * one field from another, so money, fee, repayMoney and the other amounts are stored independently
 * and no total is derived. Amounts and times are Strings, while the overdue status and the two
 * period values are boxed Integers.
 */
package com.jalmevik.yuelove.data;

/**
 * @类    名：BorrowRecordItem
 * @包    名：com.jalmevik.yuelove.data
 */
public class BorrowRecordItem {
    /**
     * Times are kept as unparsed Strings, so their format is whatever the setter was given and
     * nothing enforces that createTime comes before endTime.
     */
    private String endTime;
    private String bankCardNo;
    /**
     * Money values are text, not numbers: a value such as "12.50" stays exactly that string, and
     * any arithmetic needs the caller to parse it first.
     */
    private String fee;
    private String toPayMoney;
    private String toRepayMoney;
    private String repayMoney;
    private String cutMoney;
    private String money;
    private String loanStatus;
    private String createTime;
    /**
     * These three are Integer, not int, so they are null until set; unboxing a null one into an
     * int throws NullPointerException.
     */
    private Integer overdueStatus;
    private Integer period;
    private Integer overduePeriod;
    private String bizNo;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getToPayMoney() {
        return toPayMoney;
    }

    public void setToPayMoney(String toPayMoney) {
        this.toPayMoney = toPayMoney;
    }

    public String getToRepayMoney() {
        return toRepayMoney;
    }

    public void setToRepayMoney(String toRepayMoney) {
        this.toRepayMoney = toRepayMoney;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(String repayMoney) {
        this.repayMoney = repayMoney;
    }

    public String getCutMoney() {
        return cutMoney;
    }

    public void setCutMoney(String cutMoney) {
        this.cutMoney = cutMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    /**
     * Returns the boxed value as stored, which may be null; check for null or compare with equals
     * before using it as a number.
     */
    public Integer getOverdueStatus() {
        return overdueStatus;
    }

    public void setOverdueStatus(Integer overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Integer getOverduePeriod() {
        return overduePeriod;
    }

    public void setOverduePeriod(Integer overduePeriod) {
        this.overduePeriod = overduePeriod;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }
}
