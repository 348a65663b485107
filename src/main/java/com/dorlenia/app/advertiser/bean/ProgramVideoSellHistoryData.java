/*
 * Stores one video sell record and its weekStageList of WeekStageListBean entries through plain
 * getters and setters. It has fewer fields than ProgramGuanGuangSellHistoryData, and it keeps
 * creatTime as a String rather than a long.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class ProgramVideoSellHistoryData {

    private String progName;
    private String logourl;
    /**
     * The getter returns this same list reference, so edits made through it change this object.
     * The field is null until set.
     */
    private List<WeekStageListBean> weekStageList;
    private String mp;
    /**
     * sumMoney is an int, so it cannot hold a fractional amount.
     */
    private int sumMoney;
    private int cartId;
    private int videoId;
    /**
     * creatTime is held as text with no parsing, so any sorting by it compares strings.
     */
    private String creatTime;
    private int progLeiXing;

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(int sumMoney) {
        this.sumMoney = sumMoney;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getProgLeiXing() {
        return progLeiXing;
    }

    public void setProgLeiXing(int progLeiXing) {
        this.progLeiXing = progLeiXing;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public List<WeekStageListBean> getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(List<WeekStageListBean> weekStageList) {
        this.weekStageList = weekStageList;
    }
}
