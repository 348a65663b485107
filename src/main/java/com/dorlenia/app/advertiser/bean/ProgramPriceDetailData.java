/*
 * Holds four double pay amounts and one int flag as independent fields. No method relates them or
 * derives one pay value from another, so each must be set separately, and any that are unset read
 * as 0.0.
 */
package com.dorlenia.app.advertiser.bean;

public class ProgramPriceDetailData {

    private double fivePay;
    private double fifteenPay;
    /**
     * isStOrEnd is a plain int with no range check, so any value is kept as given.
     */
    private int isStOrEnd;
    private double twentyPay;
    private double tenPay;

    public double getFivePay() {
        return fivePay;
    }

    public void setFivePay(double fivePay) {
        this.fivePay = fivePay;
    }

    public double getFifteenPay() {
        return fifteenPay;
    }

    public void setFifteenPay(double fifteenPay) {
        this.fifteenPay = fifteenPay;
    }

    public int getIsStOrEnd() {
        return isStOrEnd;
    }

    public void setIsStOrEnd(int isStOrEnd) {
        this.isStOrEnd = isStOrEnd;
    }

    public double getTwentyPay() {
        return twentyPay;
    }

    public void setTwentyPay(double twentyPay) {
        this.twentyPay = twentyPay;
    }

    public double getTenPay() {
        return tenPay;
    }

    public void setTenPay(double tenPay) {
        this.tenPay = tenPay;
    }
}
