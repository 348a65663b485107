/*
 * Holds a flat record of String, int, long and double values, each behind one getter and one
 * setter, with no validation, conversion or computed values. A new instance has null Strings and
 * zero numbers until its setters run. Nothing is copied or synchronized, so every holder of the
 * same instance shares its state.
 */
package com.dorlenia.app.flow.bean;

/**
 * No equals or hashCode is declared, so two instances holding the same values count as distinct
 * keys in a HashMap or HashSet.
 */
public class MeInfoData {

    /**
     * updateTime is a long and reads 0 until set, so an unset time looks the same as a stored 0.
     */
    private long updateTime;
    private String logourl;
    /**
     * sharing, progminpay and progmaxpay are doubles, and nothing ties progminpay to progmaxpay.
     * Each setter stores its value alone, so any ordering between the two is up to the caller.
     */
    private double sharing;
    private int updatenum;
    private int shelves;
    private String compName;
    private String suffixNo;

    /**
     * videoavenum, wechatavenum, twitteravenum, funsnum, updatenum and shelves are int. A negative
     * value is stored as given because no setter checks the sign.
     */
    private int videoavenum;
    private int wechatavenum;
    private int twitteravenum;
    private int funsnum;
    private String contact;
    private int cpType;
    /**
     * isReview is an int rather than a boolean, so any int is accepted, and the code that reads it
     * decides what each number means.
     */
    private int isReview;
    private String nickname;
    private String idenCode;
    private String tel;
    private String wechatNo;
    /**
     * The field is named ED in capitals, with accessors getED and setED. Under the JavaBeans
     * naming rule, a name whose first two letters are capitals is left as it is, so tools deriving
     * names from these accessors see the property as ED.
     */
    private int ED;
    private String cpChannel;
    private String cpIntro;
    private String level;
    private String mp;
    private int cpId;
    private double progminpay;
    private double progmaxpay;
    private int cpQufen;
    /**
     * areaCode is a String, so leading zeros in it survive, which an int field would drop.
     */
    private String areaCode;
    private int progType;
    private String progIntro;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIdenCode() {
        return idenCode;
    }

    public void setIdenCode(String idenCode) {
        this.idenCode = idenCode;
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

    public int getWechatavenum() {
        return wechatavenum;
    }

    public void setWechatavenum(int wechatavenum) {
        this.wechatavenum = wechatavenum;
    }

    public int getUpdatenum() {
        return updatenum;
    }

    public void setUpdatenum(int updatenum) {
        this.updatenum = updatenum;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public int getShelves() {
        return shelves;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
    }

    public String getSuffixNo() {
        return suffixNo;
    }

    public void setSuffixNo(String suffixNo) {
        this.suffixNo = suffixNo;
    }

    public int getFunsnum() {
        return funsnum;
    }

    public void setFunsnum(int funsnum) {
        this.funsnum = funsnum;
    }

    public int getVideoavenum() {
        return videoavenum;
    }

    public void setVideoavenum(int videoavenum) {
        this.videoavenum = videoavenum;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getIsReview() {
        return isReview;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    /**
     * Returns the primitive value, 0 if setED was never called.
     */
    public int getED() {
        return ED;
    }

    public void setED(int ED) {
        this.ED = ED;
    }

    public String getCpIntro() {
        return cpIntro;
    }

    public void setCpIntro(String cpIntro) {
        this.cpIntro = cpIntro;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCpChannel() {
        return cpChannel;
    }

    public void setCpChannel(String cpChannel) {
        this.cpChannel = cpChannel;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored double as is; comparing it with getProgmaxpay is left to the caller.
     */
    public double getProgminpay() {
        return progminpay;
    }

    public void setProgminpay(double progminpay) {
        this.progminpay = progminpay;
    }

    public double getSharing() {
        return sharing;
    }

    public void setSharing(double sharing) {
        this.sharing = sharing;
    }

    public int getCpQufen() {
        return cpQufen;
    }

    public void setCpQufen(int cpQufen) {
        this.cpQufen = cpQufen;
    }

    public double getProgmaxpay() {
        return progmaxpay;
    }

    public void setProgmaxpay(double progmaxpay) {
        this.progmaxpay = progmaxpay;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getTwitteravenum() {
        return twitteravenum;
    }

    public void setTwitteravenum(int twitteravenum) {
        this.twitteravenum = twitteravenum;
    }

    /**
     * progType is an int that reads 0 until set, so an unset type looks the same as a stored 0.
     */
    public int getProgType() {
        return progType;
    }

    public void setProgType(int progType) {
        this.progType = progType;
    }

    /**
     * Returns the stored reference, which stays null until setProgIntro is called.
     */
    public String getProgIntro() {
        return progIntro;
    }

    public void setProgIntro(String progIntro) {
        this.progIntro = progIntro;
    }
}
