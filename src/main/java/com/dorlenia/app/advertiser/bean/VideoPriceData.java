/*
 * Holds four independent double amounts, fivePay, tenPay, fifteenPay and twentyPay, plus an int
 * isStOrEnd flag; every accessor reads or writes only its own field.
 */
package com.dorlenia.app.advertiser.bean;

public class VideoPriceData {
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

    private double fivePay;
    private double fifteenPay;
    /**
     * Nothing here chooses one of the four amounts by this flag or by any other input; amounts
     * never set read as 0.0.
     */
    private int    isStOrEnd;

    public int getIsStOrEnd() {
        return isStOrEnd;
    }

    public void setIsStOrEnd(int isStOrEnd) {
        this.isStOrEnd = isStOrEnd;
    }

    private double twentyPay;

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
