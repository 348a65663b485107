/*
 * Holds one orderable date span for the service page. The text and dates have only getters, while
 * the selected flag has a setter, so selection is the one field callers can change.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * 微信服务号下单页面的一个可下单日期段：显示文字（已售出的带“已售”），起止日期，是否选中
 */
public class ServicePlaceOrderData {
    private String dateString;
    private String startDate;
    private String endDate;
    private boolean select;

    public String getDateString() {
        return dateString;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
