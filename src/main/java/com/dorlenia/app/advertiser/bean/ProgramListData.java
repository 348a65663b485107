/*
 * Describes one program in a list as a flat set of properties, each with a plain getter and setter
 * and no validation. Most attributes are ints. Many of their names match the ProgramTypeData lists
 * in ProgramScreenData: sex, cityLevel, terminal, progLeiXing, people, ageLevel, incomeLevel,
 * progType, interest, state and buyPower. Nothing in these classes links a field value to an entry
 * in those lists, so any such matching has to be done by the caller.
 */
package com.dorlenia.app.advertiser.bean;

public class ProgramListData {

    private String progName;
    private int progType;
    private int sex;
    private int cityLevel;
    /**
     * cpChannel is a String while the similarly named cpType below is an int. They are independent
     * fields, and setting one leaves the other unchanged.
     */
    private String cpChannel;
    private int videoId;
    private int terminal;
    private int progLeiXing;
    /**
     * minPay is the only floating-point field, and as a double it can carry binary rounding error.
     */
    private double minPay;
    private int people;
    private int ageLevel;
    private int incomeLevel;
    private int interest;
    private String imageUrl;
    private int latestshow;
    private int state;
    private int buyPower;
    private int booknum;
    /**
     * This field is named cpType in camel case, but the matching list in ProgramScreenData is
     * CPType, so code that pairs them by name must allow for the different casing.
     */
    private int cpType;
    private int wechatType;

    public int getWechatType() {
        return wechatType;
    }

    public void setWechatType(int wechatType) {
        this.wechatType = wechatType;
    }

    public int getBuyPower() {
        return buyPower;
    }

    public void setBuyPower(int buyPower) {
        this.buyPower = buyPower;
    }

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public int getCpType() {
        return cpType;
    }

    public void setCpType(int cpType) {
        this.cpType = cpType;
    }

    public int getBooknum() {
        return booknum;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgType() {
        return progType;
    }

    public void setProgType(int progType) {
        this.progType = progType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(int cityLevel) {
        this.cityLevel = cityLevel;
    }

    public String getCpChannel() {
        return cpChannel;
    }

    public void setCpChannel(String cpChannel) {
        this.cpChannel = cpChannel;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public int getProgLeiXing() {
        return progLeiXing;
    }

    public void setProgLeiXing(int progLeiXing) {
        this.progLeiXing = progLeiXing;
    }

    public double getMinPay() {
        return minPay;
    }

    public void setMinPay(double minPay) {
        this.minPay = minPay;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public int getAgeLevel() {
        return ageLevel;
    }

    public void setAgeLevel(int ageLevel) {
        this.ageLevel = ageLevel;
    }

    public int getIncomeLevel() {
        return incomeLevel;
    }

    public void setIncomeLevel(int incomeLevel) {
        this.incomeLevel = incomeLevel;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLatestshow() {
        return latestshow;
    }

    public void setLatestshow(int latestshow) {
        this.latestshow = latestshow;
    }
}
