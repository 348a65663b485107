/*
 * Wraps a single int refund amount, which defaults to 0, with a plain getter and setter.
 */
package com.dorlenia.app.advertiser.bean;

public class SalerRefundPayData {
    private int refundPay;

    public int getRefundPay() {
        return refundPay;
    }

    public void setRefundPay(int refundPay) {
        this.refundPay = refundPay;
    }
}
