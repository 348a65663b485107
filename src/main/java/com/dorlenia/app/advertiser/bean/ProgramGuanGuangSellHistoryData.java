/*
 * Models a sell history record together with its list of per-stage entries, both as plain
 * getter-and-setter holders with no logic. The outer object owns a weekStageList of the nested
 * WeekStageListBean type. Each entry repeats some of the outer field names, such as cartId,
 * actualValue and refundPay. Nothing keeps the outer values and the stage values in step, so the
 * caller must compute any total across stages.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class ProgramGuanGuangSellHistoryData {

    private int progLeiXing;
    private int bookStatus;
    private String progName;
    private String mp;
    private int salecpId;
    private int bookId;
    private int cartId;
    private int cpId;
    /**
     * actualValue and sumMoney are ints here while refundPay is a double. Mixing them in
     * arithmetic widens the result to double, and an amount with a fractional part cannot be
     * stored in either int field.
     */
    private int actualValue;
    private long creatTime;
    private String logourl;
    private int sumMoney;
    private int progId;

    /**
     * The getter returns this same list, not a copy, so any change a caller makes to the returned
     * list shows up in this object. The field is null until set.
     */
    private List<WeekStageListBean> weekStageList;
    private String imageUrl;
    private double refundPay;//退款金额

    /**
     * The record-level stageStatus is a String, but each WeekStageListBean stores stageStatus as
     * an int, so comparing the two needs a conversion.
     */
    private String stageStatus;

    public List<WeekStageListBean> getWeekStageList() {
        return weekStageList;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setWeekStageList(List<WeekStageListBean> weekStageList) {
        this.weekStageList = weekStageList;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    /**
     * This field is declared after its accessors, but a field's position has no effect in Java, so
     * getBookNo and setBookNo work like the others.
     */
    private String bookNo;

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getStageStatus() {
        return stageStatus;
    }

    public void setStageStatus(String stageStatus) {
        this.stageStatus = stageStatus;
    }

    public int getSalecpId() {
        return salecpId;
    }

    public void setSalecpId(int salecpId) {
        this.salecpId = salecpId;
    }

    public int getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(int sumMoney) {
        this.sumMoney = sumMoney;
    }

    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getActualValue() {
        return actualValue;
    }

    public void setActualValue(int actualValue) {
        this.actualValue = actualValue;
    }

    public int getProgId() {
        return progId;
    }

    public void setProgId(int progId) {
        this.progId = progId;
    }

    public int getProgLeiXing() {
        return progLeiXing;
    }

    public void setProgLeiXing(int progLeiXing) {
        this.progLeiXing = progLeiXing;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getRefundPay() {
        return refundPay;
    }

    public void setRefundPay(double refundPay) {
        this.refundPay = refundPay;
    }

    /**
     * Because the class is static nested, entries can be created without an instance of the outer
     * class, which lets reflection-based builders construct them on their own.
     */
    public static class WeekStageListBean {
        private int stageStatus;
        private int advertguanguangId;
        private int cartId;
        /**
         * starDate is kept as a String with no parsing, so ordering stages by it compares strings
         * unless the caller parses the value first.
         */
        private String starDate;
        private int actualValue;
        /**
         * pay and refundPay are doubles while actualValue is an int, the same mix of types as on
         * the outer class.
         */
        private double pay;
        private int guanguangId;
        private int guanguangKpiId;
        private int guanguangtpaycartId;
        private double refundPay;//退款金额

        public int getStageStatus() {
            return stageStatus;
        }

        public void setStageStatus(int stageStatus) {
            this.stageStatus = stageStatus;
        }

        public int getAdvertguanguangId() {
            return advertguanguangId;
        }

        public void setAdvertguanguangId(int advertguanguangId) {
            this.advertguanguangId = advertguanguangId;
        }

        public int getGuanguangKpiId() {
            return guanguangKpiId;
        }

        public void setGuanguangKpiId(int guanguangKpiId) {
            this.guanguangKpiId = guanguangKpiId;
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

        public int getActualValue() {
            return actualValue;
        }

        public void setActualValue(int actualValue) {
            this.actualValue = actualValue;
        }

        public double getPay() {
            return pay;
        }

        public void setPay(double pay) {
            this.pay = pay;
        }

        public int getGuanguangId() {
            return guanguangId;
        }

        public void setGuanguangId(int guanguangId) {
            this.guanguangId = guanguangId;
        }

        public int getGuanguangtpaycartId() {
            return guanguangtpaycartId;
        }

        public void setGuanguangtpaycartId(int guanguangtpaycartId) {
            this.guanguangtpaycartId = guanguangtpaycartId;
        }

        public double getRefundPay() {
            return refundPay;
        }

        public void setRefundPay(double refundPay) {
            this.refundPay = refundPay;
        }
    }
}
