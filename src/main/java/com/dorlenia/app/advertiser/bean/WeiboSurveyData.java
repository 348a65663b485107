/*
 * Holds one program record: descriptive text, several int-coded audience and reach attributes, a
 * price, and a nested CPInfoData. All members are plain getters and setters. Because the class
 * implements Serializable, instances go through Java serialization together with the cp object
 * they reference.
 */
package com.dorlenia.app.advertiser.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and streams written before the change then fail to read with
 * InvalidClassException.
 */
public class WeiboSurveyData implements Serializable {
    private int cpType;
    private int cpId;
    private String progName;
    /**
     * sex, cityLevel, terminal, ageLevel, incomeLevel, interest and buyPower are int codes whose
     * values are not defined in this class. Each reads as 0 when never set.
     */
    private int sex;
    private int cityLevel;
    private int terminal;
    private int progLeiXing;
    private int people;
    private int twitterId;
    /**
     * twitterPay is double, so fractional prices are kept, with floating-point rounding.
     */
    private double twitterPay;
    private int ageLevel;
    private int incomeLevel;
    private int volume;
    /**
     * Held as long, so values beyond 2147483647 fit.
     */
    private long creatTime;
    private int interest;
    private int progType;
    private String progIntro;
    private String imageUrl;
    private int latestshow;
    private int buyPower;
    /**
     * state is a plain int. Nothing here restricts which values it may take.
     */
    private int state;
    /**
     * cp is written and read along with this object. If cp is non-null and CPInfoData does not
     * implement Serializable, writing throws NotSerializableException. A null cp serializes
     * without error.
     */
    private CPInfoData cp;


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

    public int getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(int twitterId) {
        this.twitterId = twitterId;
    }

    public double getTwitterPay() {
        return twitterPay;
    }

    public void setTwitterPay(double twitterPay) {
        this.twitterPay = twitterPay;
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

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }


    public int getProgType() {
        return progType;
    }

    public void setProgType(int progType) {
        this.progType = progType;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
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

    /**
     * Returns the stored reference, so changes made through it affect this object, and it is null
     * until setCp is called.
     */
    public CPInfoData getCp() {
        return cp;
    }

    public void setCp(CPInfoData cp) {
        this.cp = cp;
    }
}
