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

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public List<VideoPlaceTimeData> getData() {
        return data;
    }

    public void setData(List<VideoPlaceTimeData> data) {
        this.data = data;
    }
}
