/*
 * Describes one video as a Serializable bean. It holds an id and name, image and short-video urls,
 * intro text, many int codes such as interest, age level, income level, sex, city level and
 * terminal, pay bounds and a nested CPInfoData cp. Every accessor only reads or writes its own
 * field, and none maps a code to its meaning, so the code tables in the field comments are not
 * enforced. Unset ints read as 0, which falls outside the 1-based code lists.
 */
package com.dorlenia.app.advertiser.bean;

import java.io.Serializable;

/**
 * Java serialization writes the cp field along with the rest, so serializing throws
 * NotSerializableException if cp is non-null and its class does not implement Serializable.
 */
public class VideoSurveyData implements Serializable {

    /**
     * 视频ID
     */
    private int videoId;

    /**
     * 视频名称
     */
    private String progName;

    /**
     * 视频缩略图URL
     */
    private String imageUrl;

    /**
     * 视频简介
     */
    private String progIntro;

    /**
     * 频道类型代码
     */
    private int progLeiXing;

    /**
     * 投放时间段(stage)
     */
    private int    stage;
    /**
     * minpay is a double but maxpay is an int, so an upper bound such as 9.5 cannot be passed to
     * setMaxpay without a cast; nothing checks that minpay does not exceed maxpay.
     */
    private double minpay;
    private int    maxpay;
    private int    shelves;

    public int getShelves() {
        return shelves;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
    }

    public double getMinpay() {
        return minpay;
    }

    public void setMinpay(double minpay) {
        this.minpay = minpay;
    }

    public int getMaxpay() {
        return maxpay;
    }

    public void setMaxpay(int maxpay) {
        this.maxpay = maxpay;
    }

    /**
     * 兴趣(1:动漫 2:游戏 3:数码 4:运动 5:娱乐 6:电影 7:音乐 8:科技 9:生活 10:好话题 11:舞蹈 12:集团 13:时尚 14:搞笑 15:汽车)
     */
    private int interest;
    private CPInfoData cp;
    private int people;

    /**
     * 年龄(1<18 2,18-25 3,25-30 4,30-40 5,>40)
     */
    private int ageLevel;

    /**
     * 收入水平
     */
    private int incomeLevel;

    /**
     * 音量
     */
    private int volume;

    /**
     * 1：点播 2：直播
     */
    private int progType;
    /**
     * sex, cpType, cpId, cityLevel, buyPower and terminal are plain ints with no range checks.
     */
    private int sex;
    private int cpType;
    private int cpId;
    private int cityLevel;
    private int buyPower;
    private int terminal;

    /**
     * minVideoUrl is a String held apart from imageUrl; neither is checked for url form.
     */
    private String minVideoUrl;
    private int videoNum;

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public String getMinVideoUrl() {
        return minVideoUrl;
    }

    public void setMinVideoUrl(String minVideoUrl) {
        this.minVideoUrl = minVideoUrl;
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

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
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

    /**
     * state is kept separate from shelves and stage; each accessor touches only its own int.
     */
    private int state;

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

    public CPInfoData getCp() {
        return cp;
    }

    /**
     * Stores the reference, not a copy, so later changes to the passed CPInfoData object show
     * through getCp.
     */
    public void setCp(CPInfoData cp) {
        this.cp = cp;
    }


}
