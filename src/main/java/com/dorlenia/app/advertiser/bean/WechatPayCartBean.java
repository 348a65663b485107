/*
 * Holder of one stage's start and end dates, with setters and no getters.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * 加入购物车的微信（官广）订单的一期：起止日期
 */
public class WechatPayCartBean {
    private String stardate;
    private String enddate;

    public void setStardate(String stardate) {
        this.stardate = stardate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }
}
