/*
 * Holds one search result record as plain mutable data: an id, name, intro and image address, a
 * price as a double, a creation time as a long, and integer codes for sex, age, city, income,
 * interest and buying power. Each accessor pair reads or writes one field directly, with no
 * validation or conversion. The field set closely matches SearchWechatData and SearchWeiboData.
 * Here, though, the names are camel-cased and shelves is an int rather than an Object.
 */
package com.dorlenia.app.advertiser.bean;

public class SearchGuanguangData {

    private int guanguangId;
    private int progLeiXing;
    private String progName;
    private int people;
    /**
     * A double, so an amount such as 0.1 is not exact in binary, and sums built from several
     * values can drift in the last digits.
     */
    private double wechatPay;
    private int buyPower;
    /**
     * These audience codes take any int with no range check. Since 0 is also the default, an unset
     * code and a real code 0 read the same.
     */
    private int sex;
    private int shelves;
    private int cityLevel;
    private int ageLevel;
    private int interest;
    private int incomeLevel;
    private String progIntro;
    private int cpId;
    /**
     * state and latestshow are plain ints with no constants defined here, so every caller has to
     * use the same codes.
     */
    private int state;
    private int cpType;
    private int latestshow;
    private int terminal;
    private String imageUrl;
    /**
     * A long, wide enough for a millisecond epoch value without overflow, though the field itself
     * sets no unit.
     */
    private long createTime;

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

    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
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

    public int getShelves() {
        return shelves;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getWechatPay() {
        return wechatPay;
    }

    public void setWechatPay(double wechatPay) {
        this.wechatPay = wechatPay;
    }

    public String getProgIntro() {
        return progIntro;
    }

    public void setProgIntro(String progIntro) {
        this.progIntro = progIntro;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getGuanguangId() {
        return guanguangId;
    }

    public void setGuanguangId(int guanguangId) {
        this.guanguangId = guanguangId;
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

    public int getLatestshow() {
        return latestshow;
    }

    public void setLatestshow(int latestshow) {
        this.latestshow = latestshow;
    }
}
