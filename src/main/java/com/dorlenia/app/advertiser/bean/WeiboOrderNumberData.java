/*
 * Holds one stage record of an order. It has the same field names as
 * WeChatOrderDetailData.BookStageBean, but twitterpayid, adverttwitterno, twitterid,
 * adverttwitterid and twitterkpiid are typed int instead of Object. It has only getters that
 * return fields and setters that overwrite them.
 */
package com.dorlenia.app.advertiser.bean;

public class WeiboOrderNumberData {

    /**
     * page, pageSize, maxResult, ids and bookid remain Object, so their runtime type depends on
     * whoever sets them. Reading them safely needs an instanceof check before any cast, and each
     * one is null until set.
     */
    private Object page;
    private Object pageSize;
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    /**
     * These int ids default to 0 when never set, so 0 cannot distinguish a missing id from a real
     * one.
     */
    private int twitterpayid;
    private Object bookid;
    private int adverttwitterno;
    private int twitterid;
    /**
     * pay is double, so fractional amounts are kept, subject to floating-point rounding.
     */
    private double pay;
    private int stagestatus;
    private int adverttwitterid;
    private int twitterkpiid;

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public int getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(int firstResult) {
        this.firstResult = firstResult;
    }

    public Object getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(Object maxResult) {
        this.maxResult = maxResult;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public Object getIds() {
        return ids;
    }

    public void setIds(Object ids) {
        this.ids = ids;
    }

    public int getTwitterpayid() {
        return twitterpayid;
    }

    public void setTwitterpayid(int twitterpayid) {
        this.twitterpayid = twitterpayid;
    }

    public Object getBookid() {
        return bookid;
    }

    public void setBookid(Object bookid) {
        this.bookid = bookid;
    }

    public int getAdverttwitterno() {
        return adverttwitterno;
    }

    public void setAdverttwitterno(int adverttwitterno) {
        this.adverttwitterno = adverttwitterno;
    }

    public int getTwitterid() {
        return twitterid;
    }

    public void setTwitterid(int twitterid) {
        this.twitterid = twitterid;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public int getStagestatus() {
        return stagestatus;
    }

    public void setStagestatus(int stagestatus) {
        this.stagestatus = stagestatus;
    }

    public int getAdverttwitterid() {
        return adverttwitterid;
    }

    public void setAdverttwitterid(int adverttwitterid) {
        this.adverttwitterid = adverttwitterid;
    }

    public int getTwitterkpiid() {
        return twitterkpiid;
    }

    public void setTwitterkpiid(int twitterkpiid) {
        this.twitterkpiid = twitterkpiid;
    }
}
