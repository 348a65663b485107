/*
 * Serializable, mutable record whose getters and setters pass each value straight through, with no
 * validation and no required call order. Most descriptive attributes, such as sex, cityLevel,
 * ageLevel, interest, incomeLevel and buyPower, are stored as ints. Nothing here limits their
 * range or checks them against any set of allowed values. The object also holds a CPInfoData
 * reference in cp, which is written out with it when it is serialized.
 */
package com.dorlenia.app.advertiser.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping a field changes that value, and streams written before the change then fail
 * to deserialize with InvalidClassException.
 */
public class GuanGuangSurveyData implements Serializable {
    private String progName;
    private int cpType;
    private int cpId;
    private String imageUrl;
    private String progIntro;
    private int sex;
    private int cityLevel;
    /**
     * updateUser is a String and updateTime a long. Nothing here sets either one automatically
     * when another setter is called.
     */
    private String updateUser;
    /**
     * updateTime and createTime are primitive longs, so both read 0 until they are set.
     */
    private long updateTime;
    private int guanguangId;
    private int terminal;
    /**
     * 排期文字说明
     */
    private String guanguangText;
    /**
     * 节目类型
     */
    private int progLeiXing;
    /**
     * 人口
     */
    private int people;
    /**
     * 年龄阶层
     */
    private int ageLevel;
    private int shelves;
    /**
     * 对什么感兴趣
     */
    private int interest;
    /**
     * wechatPay is the only double in this class; the other numeric fields are ints or longs, so
     * only this one can hold a fraction.
     */
    private double wechatPay;
    private int buyPower;
    private long createTime;
    /**
     * state and shelves are ints with no range check, so any value passed to setState or
     * setShelves is stored as given.
     */
    private int state;
    /*月下载量*/
    private int volume;
    /*收入水平*/
    private int incomeLevel;

    /**
     * cp is a non-transient instance field, so Java serialization of this object only succeeds
     * when cp is null or is itself serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private CPInfoData cp;

    /**
     * The accessor names follow each field's exact spelling, giving getCreatUser for this field
     * but getCreateTime for createTime.
     */
    private String creatUser;
    /**
     * A plain stored int. Nothing in this class counts anything to produce it, and it reads 0
     * until it is set.
     */
    private int guanGuang_finish_book_count;

    public int getIncomeLevel() {
        return incomeLevel;
    }

    public void setIncomeLevel(int incomeLevel) {
        this.incomeLevel = incomeLevel;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public CPInfoData getCp() {
        return cp;
    }

    public void setCp(CPInfoData cp) {
        this.cp = cp;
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

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public String getGuanguangText() {
        return guanguangText;
    }

    public void setGuanguangText(String guanguangText) {
        this.guanguangText = guanguangText;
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

    public String getCreatUser() {
        return creatUser;
    }

    public void setCreatUser(String creatUser) {
        this.creatUser = creatUser;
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

    public int getGuanGuang_finish_book_count() {
        return guanGuang_finish_book_count;
    }

    public void setGuanGuang_finish_book_count(int guanGuang_finish_book_count) {
        this.guanGuang_finish_book_count = guanGuang_finish_book_count;
    }
}
