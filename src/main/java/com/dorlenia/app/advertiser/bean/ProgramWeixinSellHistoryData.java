/*
 * Holds one record as plain data: cart and program ids, a whole-number total, a logo address, a
 * creation time kept as text, and a list of nested WeekStageListBean entries. Each member is a
 * private field with a getter and setter that store and return the value unchanged, with no
 * checks. Each nested entry carries start and end dates as strings plus three integer ids named
 * cartId, videoId and weekselId. One outer record can therefore hold several date ranges.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class ProgramWeixinSellHistoryData {

    /**
     * A whole-number total: an int cannot hold a fractional part, unlike the double totals in
     * ShoppingCartTwoData.
     */
    private int sumMoney;
    /**
     * The outer record and each WeekStageListBean both carry a cartId, and nothing here keeps the
     * two in step.
     */
    private int cartId;
    private String logourl;
    /**
     * Kept as a String, so this class does no date parsing or formatting.
     */
    private String creatTime;
    private int wechatprogId;
    private int progLeiXing;
    private String progName;
    private String mp;
    /**
     * Null until setWeekStageList is called. The getter returns the same list reference, so
     * changes a caller makes to the list show up here.
     */
    private List<WeekStageListBean> weekStageList;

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

    public int getWechatprogId() {
        return wechatprogId;
    }

    public void setWechatprogId(int wechatprogId) {
        this.wechatprogId = wechatprogId;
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

    /**
     * Static nested type, so instances hold no reference to an outer object.
     */
    public static class WeekStageListBean {

        private String endDate;
        /**
         * Both dates are plain strings, and nothing checks that starDate comes before endDate.
         */
        private String starDate;
        private int cartId;
        private int videoId;
        private int weekselId;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getStarDate() {
            return starDate;
        }

        public void setStarDate(String starDate) {
            this.starDate = starDate;
        }

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public int getWeekselId() {
            return weekselId;
        }

        public void setWeekselId(int weekselId) {
            this.weekselId = weekselId;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }
    }
}
