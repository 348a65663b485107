/*
 * Plain holder for one program entry: name, logo image, numeric category codes for audience and
 * type, an order count, a forecast head count and two minimum pay amounts. Every field is private
 * and is touched only by its getter and setter, which do no checks. Any value given to a setter,
 * including a negative or out-of-range code, is therefore stored and returned as is.
 */
package com.dorlenia.app.advertiser.bean;

public class CPProgramData {
    /**
     * 节目名
     */
    private String progName;
    /**
     * 平台类型
     */
    private int cpType;
    /**
     * 订单数
     */
    private int booknum;
    /**
     * 性别偏向
     */
    private int sex;
    /**
     * 城市级别
     */
    private int cityLevel;
    /**
     * 粉丝分群 (账号列表中的频道)
     */
    private String cpChannel;
    /**
     * 节目id
     */
    private int videoId;
    /**
     * 媒介终端
     */
    private int terminal;
    /**
     * 节目类别
     */
    private int progLeiXing;
    /**
     * 最低购买数
     */
    private double minPay;
    /**
     * 预测人数
     */
    private int people;
    /**
     * 年龄分段
     */
    private int ageLevel;
    /**
     * 收入分段
     */
    private int incomeLevel;
    /**
     * 节目类型
     */
    private int progType;
    /**
     * 兴趣
     */
    private int interest;
    /**
     * 最新一集
     */
    private int latestshow;
    /**
     * 节目状态
     */
    private int state;
    /**
     * 购买力
     */
    private int buyPower;
    /**
     * 最低购买数
     */
    private double minPayX;
    /**
     * 节目logo图片
     */
    private String imageUrl;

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

    /**
     * booknum is an int, so an entry that never had it set reads 0 orders.
     */
    public int getBooknum() {
        return booknum;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    /**
     * sex, cityLevel, ageLevel, incomeLevel, interest and buyPower are int codes whose meanings
     * are not defined in this class. As primitives they read 0 when unset, so 0 cannot be told
     * apart from a missing value.
     */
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

    /**
     * cpChannel is text even though channel values appear as numbers such as 39 in the profile
     * samples, so match it as a string.
     */
    public String getCpChannel() {
        return cpChannel;
    }

    public void setCpChannel(String cpChannel) {
        this.cpChannel = cpChannel;
    }

    /**
     * videoId is an int key, and an unset value reads 0.
     */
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

    /**
     * minPay and minPayX carry the same label in their field comments but are independent doubles,
     * so setting one does not change the other.
     */
    public double getMinPay() {
        return minPay;
    }

    public void setMinPay(double minPay) {
        this.minPay = minPay;
    }

    /**
     * people is an int, so a forecast above Integer.MAX_VALUE (2147483647) cannot be held.
     */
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

    public int getProgType() {
        return progType;
    }

    public void setProgType(int progType) {
        this.progType = progType;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    /**
     * latestshow and state are int codes with no range check, and a setter stores any value.
     */
    public int getLatestshow() {
        return latestshow;
    }

    public void setLatestshow(int latestshow) {
        this.latestshow = latestshow;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBuyPower() {
        return buyPower;
    }

    public void setBuyPower(int buyPower) {
        this.buyPower = buyPower;
    }

    public double getMinPayX() {
        return minPayX;
    }

    public void setMinPayX(double minPayX) {
        this.minPayX = minPayX;
    }

    /**
     * imageUrl is null until set, and nothing here checks its form.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
