/*
 * Cart payload for one video date span. Setters fill the start date, end date and ad list, and no
 * getters are declared.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

/**
 * 加入购物车的视频订单的一个日期段：起止日期和该日期段各期的片头片尾广告
 */
public class VideoWeekListBean {
    private String stardate;
    private String enddate;
    private List<VideopaycartBean> videopaycart;

    public void setStardate(String stardate) {
        this.stardate = stardate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setVideopaycart(List<VideopaycartBean> videopaycart) {
        this.videopaycart = videopaycart;
    }
}
