/*
 * Plain holder for one row of a cp list: id, type, channel, intro, level text, a logo file name
 * and an order count in booknum. Each getter returns its field and each setter overwrites it.
 */
package com.dorlenia.app.advertiser.bean;

public class CPListData {
    private String cpChannel;
    private String cpIntro;
    /**
     * cpType, cpId and booknum are ints, so a row in which they were never set reads 0.
     */
    private int cpType;
    /**
     * level is kept as text, so parse it before sorting numerically.
     */
    private String level;
    private int cpId;
    /**
     * 订单数
     */
    private int booknum;
    private String logourl;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public int getBooknum() {
        return booknum;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    public String getCpChannel() {
        return cpChannel;
    }

    public void setCpChannel(String cpChannel) {
        this.cpChannel = cpChannel;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getCpIntro() {
        return cpIntro;
    }

    public void setCpIntro(String cpIntro) {
        this.cpIntro = cpIntro;
    }
}
