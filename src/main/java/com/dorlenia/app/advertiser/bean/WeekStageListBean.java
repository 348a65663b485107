package com.dorlenia.app.advertiser.bean;

import java.util.List;

/**
 * One stage of an order's or a cart's weekStageList: its dates, and for video programmes the
 * episodes bought (stagenum) with their opening/closing ad slots; for the other programmes the
 * unit price, the quantity and the stage total.
 */
public class WeekStageListBean {

    private String starDate;
    private String endDate;
    private double unitPrice;
    private int num;
    private double sumMoney;
    private List<VideoPlaceTimeData> data;

    public String getStarDate() {
        return starDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getNum() {
        return num;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public List<VideoPlaceTimeData> getData() {
        return data;
    }
}
