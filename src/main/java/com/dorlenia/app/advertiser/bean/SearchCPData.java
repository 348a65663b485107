/*
 * Carries one search result entry as plain data: an integer id and type, a level and a channel
 * held as strings, a booked count, a logo address and an intro text. Each getter returns the
 * stored field and each setter overwrites it without checks. Unset ints read as 0 and unset
 * strings read as null.
 */
package com.dorlenia.app.advertiser.bean;

public class SearchCPData {
    private int cpId;
    private int cpType;
    /**
     * The level is text, not a number, so comparing or ordering levels needs parsing first.
     */
    private String level;

    private int booknum;
    private String cpChannel;
    private String logourl;
    private String cpIntro;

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
