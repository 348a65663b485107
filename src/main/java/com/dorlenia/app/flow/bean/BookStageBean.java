/*
 * Mutable data holder with the same stage fields as BookStageData plus paging and query fields
 * (page, pageSize, firstResult, maxResult, sortType, ids) and extra Weibo-related ids. Each getter
 * returns its field and each setter overwrites it, with no validation or derived values. Numeric
 * fields are primitives that start at 0, and reference fields start as null.
 */
package com.dorlenia.app.flow.bean;

public class BookStageBean {

    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int wechatType;
    private int wechatpaycartId;
    private int wechatprogId;
    /**
     * Typed as Object, so any value can be stored here and a reader must check and cast it before
     * use; page, pageSize, maxResult, ids and bookid share this.
     */
    private Object page;
    private Object pageSize;
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    /**
     * The accessor names getTwitterpayid and getTwitterid differ in case from BookStageData's
     * getTwitterpayId and getTwitterId, so copying between the two classes cannot match them by
     * name.
     */
    private int twitterpayid;
    private Object bookid;
    private int adverttwitterno;
    private int twitterid;
    /**
     * Stored as a double, so arithmetic on it carries binary floating-point rounding.
     */
    private double pay;
    /**
     * stagestatus and stageStatus are two separate fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    private int stagestatus;
    private int adverttwitterid;
    private int twitterkpiid;
    private int stageStatus;
    private String exampleUrl;
    private String endDate;
    private String starDate;
    /**
     * The seconds value is kept as text, so numeric use needs parsing by the reader.
     */
    private String secondstage;
    private int cartId;
    private String suggestion;
    private int videopaycartId;
    private int videoId;
    private String stagenum;
    /**
     * BookStageData has a field of the same name that WaitOrderDetailAdapter treats as an opening
     * ad when it equals 1; nothing here ties this copy to that rule.
     */
    private int isStOrEnd;
    private int weekselId;

    public int getWechatpaycartId() {
        return wechatpaycartId;
    }

    public void setWechatpaycartId(int wechatpaycartId) {
        this.wechatpaycartId = wechatpaycartId;
    }

    public int getWechatprogId() {
        return wechatprogId;
    }

    public void setWechatprogId(int wechatprogId) {
        this.wechatprogId = wechatprogId;
    }

    /**
     * Returned as stored; the 72 and 73 labels applied by WaitOrderWeChatDetailAdapter come from
     * BookStageData, not from this class.
     */
    public int getWechatType() {
        return wechatType;
    }

    public void setWechatType(int wechatType) {
        this.wechatType = wechatType;
    }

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

    /**
     * Reads the lowercase stagestatus field, not the one behind getStageStatus.
     */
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

    /**
     * Backed by stageStatus, independent of getStagestatus.
     */
    public int getStageStatus() {
        return stageStatus;
    }

    public void setStageStatus(int stageStatus) {
        this.stageStatus = stageStatus;
    }

    public String getExampleUrl() {
        return exampleUrl;
    }

    public void setExampleUrl(String exampleUrl) {
        this.exampleUrl = exampleUrl;
    }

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

    public String getSecondstage() {
        return secondstage;
    }

    public void setSecondstage(String secondstage) {
        this.secondstage = secondstage;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public int getVideopaycartId() {
        return videopaycartId;
    }

    public void setVideopaycartId(int videopaycartId) {
        this.videopaycartId = videopaycartId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getStagenum() {
        return stagenum;
    }

    public void setStagenum(String stagenum) {
        this.stagenum = stagenum;
    }

    public int getIsStOrEnd() {
        return isStOrEnd;
    }

    public void setIsStOrEnd(int isStOrEnd) {
        this.isStOrEnd = isStOrEnd;
    }

    public int getWeekselId() {
        return weekselId;
    }

    /**
     * Like every setter here, overwrites without checks; negative ids are accepted.
     */
    public void setWeekselId(int weekselId) {
        this.weekselId = weekselId;
    }
}
