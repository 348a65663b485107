/*
 * Holds the trade number returned for a settlement order.
 */
package com.dorlenia.app.flow.bean;

/**
 * 结算订单的流水号
 */
public class SerialNumberData {
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }
}
