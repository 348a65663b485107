/*
 * Mutable record of one booked stage, filled through setters and read by the flow adapters.
 * WaitOrderDetailAdapter uses the dates, stagenum, secondstage and isStOrEnd;
 * WaitOrderWeChatDetailAdapter uses the dates and wechatType; WaitOrderWeiBoDetailAdapter uses pay
 * and adverttwitterno. Fields have no validation: the ints and the double start at 0, and the
 * strings start as null, which the adapters print as the text null.
 */
package com.dorlenia.app.flow.bean;

public class BookStageData {

    /**
     * WaitOrderWeChatDetailAdapter labels 72 and 73 and shows an empty label for any other value,
     * including the default 0.
     */
    private int wechatType;
    private int wechatpaycartId;
    private int wechatprogId;
    private int twitterpayId;
    private int twitterId;
    /**
     * Shown as a whole number in the Weibo row, so 0 appears when it was never set.
     */
    private int adverttwitterno;
    /**
     * Concatenated as a double when displayed, so 80 shows as 80.0.
     */
    private double pay;
    private int stageStatus;
    private String exampleUrl;
    private String endDate;
    /**
     * starDate and endDate are kept as text and shown unformatted by the BookStageData adapters.
     */
    private String starDate;
    /**
     * Appended before 秒 in the detail row, so it holds the seconds value as text.
     */
    private String secondstage;
    private int cartId;
    private String suggestion;
    private int videopaycartId;
    private int videoId;
    private String stagenum;
    /**
     * 1 selects the opening-ad wording in WaitOrderDetailAdapter; 0 and every other value select
     * the closing-ad wording.
     */
    private int isStOrEnd;
    private int weekselId;

    public int getWechatprogId() {
        return wechatprogId;
    }

    public void setWechatprogId(int wechatprogId) {
        this.wechatprogId = wechatprogId;
    }

    public int getTwitterpayId() {
        return twitterpayId;
    }

    public void setTwitterpayId(int twitterpayId) {
        this.twitterpayId = twitterpayId;
    }

    public int getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(int twitterId) {
        this.twitterId = twitterId;
    }

    public int getAdverttwitterno() {
        return adverttwitterno;
    }

    public void setAdverttwitterno(int adverttwitterno) {
        this.adverttwitterno = adverttwitterno;
    }

    public int getWechatType() {
        return wechatType;
    }

    public void setWechatType(int wechatType) {
        this.wechatType = wechatType;
    }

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

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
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

    /**
     * Returns the raw flag; the start-or-end choice is made in the adapter, not here.
     */
    public int getIsStOrEnd() {
        return isStOrEnd;
    }

    public void setIsStOrEnd(int isStOrEnd) {
        this.isStOrEnd = isStOrEnd;
    }

    public int getWeekselId() {
        return weekselId;
    }

    public void setWeekselId(int weekselId) {
        this.weekselId = weekselId;
    }

    public int getWechatpaycartId() {
        return wechatpaycartId;
    }

    public void setWechatpaycartId(int wechatpaycartId) {
        this.wechatpaycartId = wechatpaycartId;
    }
}
