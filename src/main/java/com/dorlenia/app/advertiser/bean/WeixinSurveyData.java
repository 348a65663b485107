/*
 * Serializable data holder for one program record. It carries a name, intro and image URL, a type,
 * a price held as wechatPay, audience attributes such as sex, city level, age, income and
 * interest, display and shelf flags, and who created or updated it and when, plus an optional
 * nested CPInfoData. Every member is a bare getter or setter, and nothing is validated or derived.
 * Numeric fields default to 0, and Strings and cp default to null.
 */
package com.dorlenia.app.advertiser.bean;

import java.io.Serializable;

/**
 * It implements Serializable without declaring serialVersionUID, so Java computes the stream
 * version from the class's declared members. Adding, removing or renaming a member changes that
 * version, and copies serialized before the change then fail to read back.
 */
public class WeixinSurveyData implements Serializable{

	private String progName;
	private int cpType;
	private int progType;
	private int cpId;
	/**
	 * The accessor names copy this field's mixed spelling exactly
	 * (getGuanGuang_finish_book_count), so keep them in step if the field is renamed.
	 */
	private int guanGuang_finish_book_count;
	/**
	 * Both timestamps are held as long and passed through unchanged. The class applies no unit or
	 * time zone, so readers must use whatever the producer wrote.
	 */
	private long updateTime;
	private long createTime;
	private int guanguangId;
	private String guanguangText;
	private String creatUser;
	private String updateUser;
	private int sex;
	private int cityLevel;
	private int terminal;
	private int progLeiXing;
	private int people;
	private int interest;
	private int volume;
	private int incomeLevel;
	private int wechatType;
	/**
	 * Amount held as double, so sums of several values can pick up binary rounding error.
	 */
	private double wechatPay;
	private int ageLevel;
	private int wechatprogId;
	private String imageUrl;
	private String progIntro;
	private int latestshow;
	private int state;
	private int buyPower;
	private int shelves;
	/**
	 * When this is non-null, Java serialization of this object also serializes it. That throws
	 * NotSerializableException unless CPInfoData is itself Serializable.
	 */
	private CPInfoData cp;

	public int getShelves() {
		return shelves;
	}

	public void setShelves(int shelves) {
		this.shelves = shelves;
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

	public String getGuanguangText() {
		return guanguangText;
	}

	public void setGuanguangText(String guanguangText) {
		this.guanguangText = guanguangText;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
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

	public int getGuanGuang_finish_book_count() {
		return guanGuang_finish_book_count;
	}

	public void setGuanGuang_finish_book_count(int guanGuang_finish_book_count) {
		this.guanGuang_finish_book_count = guanGuang_finish_book_count;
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

	public int getWechatType() {
		return wechatType;
	}

	public void setWechatType(int wechatType) {
		this.wechatType = wechatType;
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

	public int getInterest() {
		return interest;
	}

	public void setInterest(int interest) {
		this.interest = interest;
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

	public int getLatestshow() {
		return latestshow;
	}

	public void setLatestshow(int latestshow) {
		this.latestshow = latestshow;
	}

	public int getWechatprogId() {
		return wechatprogId;
	}

	public void setWechatprogId(int wechatprogId) {
		this.wechatprogId = wechatprogId;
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

	public CPInfoData getCp() {
		return cp;
	}

	/**
	 * Stores the given object itself, not a copy, so later changes made to it through another
	 * reference show up here.
	 */
	public void setCp(CPInfoData cpInfo) {
		this.cp = cpInfo;
	}



}
