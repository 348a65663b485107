/*
 * Holds one orderable date span for the video page. Only beanList, the per-stage content lines,
 * has a setter, so callers attach the chosen content after the span is built.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

/**
 * 视频下单页面的一个可下单日期段：显示文字（已售出的带“已售”），起止日期，
 * 以及下单时在该日期段选中的内容（每期一行文字）
 */
public class VideoPlaceOrderData {
    private String dateString;
    private String startDate;
    private String endDate;
    private List<String> beanList;

    public String getDateString() {
        return dateString;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<String> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<String> beanList) {
        this.beanList = beanList;
    }
}
