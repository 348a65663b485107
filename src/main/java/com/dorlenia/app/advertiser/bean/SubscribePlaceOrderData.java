/*
 * Mutable holder of a picked day; position can be set but has no getter here.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * 订阅号下单页面选中的一天：日期（yyyy-MM-dd）和它在日历中的位置
 */
public class SubscribePlaceOrderData {
    private String date;
    private int position;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
