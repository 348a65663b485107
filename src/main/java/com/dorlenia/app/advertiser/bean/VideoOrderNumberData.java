/*
 * Describes one stage entry as a mutable bean: status flags, start and end dates, a pay amount and
 * several id fields, with plain getters and setters and no logic between them. All fields start at
 * 0, 0.0 or null, and no setter validates or converts its input.
 */
package com.dorlenia.app.advertiser.bean;

public class VideoOrderNumberData {
    private int stageStatus;
    private String stagenum;//购买第几轮

    private int isStOrEnd;

    private String exampleUrl;//配图url

    private String endDate;

    /**
     * starDate and endDate are plain Strings; nothing parses them or checks their order, so an end
     * before a start is stored as given.
     */
    private String starDate;

    private String secondstage;

    private int weekselId;

    /**
     * cartId and videopaycartId are two independent ints; setting one leaves the other untouched.
     */
    private int cartId;
private String suggestion;
private int videopaycartId;
    public int getStageStatus() {
        return stageStatus;
    }

    public void setStageStatus(int stageStatus) {
        this.stageStatus = stageStatus;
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

    public int getWeekselId() {
        return weekselId;
    }

    public void setWeekselId(int weekselId) {
        this.weekselId = weekselId;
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

    /**
     * pay is a double, so totals built by adding many of these amounts can carry binary rounding
     * error.
     */
    private double pay;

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

    private int videoId;
}
