/*
 * Holds one search result entry as plain data: a name, an integer id, a minimum price as a double,
 * a booked count, a channel string, an integer latestshow code and an image address. Setters
 * overwrite fields directly and getters return them, with no checks.
 */
package com.dorlenia.app.advertiser.bean;

public class SearchVideoData {
    private String progName;
    private int videoId;
    /**
     * A primitive double, so when unset it reads 0.0, not null.
     */
    private double minPay;

    private int booknum;
    private String cpChannel;
    private int latestshow;
    private String imageUrl;

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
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

    public int getLatestshow() {
        return latestshow;
    }

    public void setLatestshow(int latestshow) {
        this.latestshow = latestshow;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public double getMinPay() {
        return minPay;
    }

    public void setMinPay(double minPay) {
        this.minPay = minPay;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
