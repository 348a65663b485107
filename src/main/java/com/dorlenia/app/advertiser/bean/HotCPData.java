/*
 * Mutable holder of seven fields, each with a getter and setter that store and return the value
 * unchanged; the ints read 0 and the strings read null until set.
 */
package com.dorlenia.app.advertiser.bean;

public class HotCPData {
    private int cpType;
    private int cpId;
    /**
     * booknum is a stored int that nothing here recomputes, so it changes only through setBooknum.
     */
    private int booknum;
    private String cpChannel;
    private String logourl;
    /**
     * level is a String, not a number, so ordering levels needs parsing by the caller. A plain
     * String comparison puts "10" before "9".
     */
    private String level;
    private String cpIntro;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCpIntro() {
        return cpIntro;
    }

    public void setCpIntro(String cpIntro) {
        this.cpIntro = cpIntro;
    }
}
