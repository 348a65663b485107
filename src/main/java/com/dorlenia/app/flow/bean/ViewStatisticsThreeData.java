/*
 * Holds the same statistics fields as ViewStatisticsData plus a single url, an interaction count,
 * send, upvote and read counts, and a program name. It repeats every one of those fields rather
 * than inheriting them. A field added to one class is therefore not seen by the other. It is
 * accessors only over mutable fields, with 0 or null defaults.
 */
package com.dorlenia.app.flow.bean;

public class ViewStatisticsThreeData {
    /**
     * Stored as given, not summed from the platform counts below.
     */
    private int play_sum;
    /**
     * A single link, separate from the seven per-platform URLs; any of them may be null.
     */
    private String url;
    /**
     * Int, while pay and sharing are doubles.
     */
    private int profit;
    private double sharing;
    private double pay;
    private int videoNum;
    /**
     * Stored independently. Nothing here derives it from sendNum, upvoteNum or readNum.
     */
    private int interactNum;
    /**
     * Platform slots pair a playback count with a URL, each settable on its own.
     */
    private int miaopaiPlayback;
    private String miaopaiUrl;
    private int tencentPlayback;
    private String tencentUrl;
    private int iqiyiPlayback;
    private String iqiyiUrl;
    private int youkuPlayback;
    private String youkuUrl;
    private int headlinePlayback;
    private String headlineUrl;
    private int otherPlayback;
    private String otherUrl;
    private int bilibiliPlayback;
    private String bilibiliUrl;
    /**
     * Double with a double setter, matching ViewStatisticsData.
     */
    private double refundPay;
    private int sendNum;//转发数
    /**
     * Null when no name was supplied.
     */
    private String progName;//营销宝名称
    /**
     * Like the other counts, left at 0 when never set.
     */
    private int upvoteNum;//点赞数
    private int readNum;//阅读数

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public int getUpvoteNum() {
        return upvoteNum;
    }

    public void setUpvoteNum(int upvoteNum) {
        this.upvoteNum = upvoteNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    /**
     * Returns only the stored value; no total is computed here.
     */
    public int getInteractNum() {
        return interactNum;
    }

    public void setInteractNum(int interactNum) {
        this.interactNum = interactNum;
    }

    public double getSharing() {
        return sharing;
    }

    public void setSharing(double sharing) {
        this.sharing = sharing;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    /**
     * Returns the single url field, not any of the per-platform URLs.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPlay_sum() {
        return play_sum;
    }

    public void setPlay_sum(int play_sum) {
        this.play_sum = play_sum;
    }

    public String getMiaopaiUrl() {
        return miaopaiUrl;
    }

    public void setMiaopaiUrl(String miaopaiUrl) {
        this.miaopaiUrl = miaopaiUrl;
    }

    public String getTencentUrl() {
        return tencentUrl;
    }

    public void setTencentUrl(String tencentUrl) {
        this.tencentUrl = tencentUrl;
    }

    public String getYoukuUrl() {
        return youkuUrl;
    }

    public void setYoukuUrl(String youkuUrl) {
        this.youkuUrl = youkuUrl;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public String getHeadlineUrl() {
        return headlineUrl;
    }

    public void setHeadlineUrl(String headlineUrl) {
        this.headlineUrl = headlineUrl;
    }

    public int getYoukuPlayback() {
        return youkuPlayback;
    }

    public void setYoukuPlayback(int youkuPlayback) {
        this.youkuPlayback = youkuPlayback;
    }

    public int getOtherPlayback() {
        return otherPlayback;
    }

    public void setOtherPlayback(int otherPlayback) {
        this.otherPlayback = otherPlayback;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }

    public int getTencentPlayback() {
        return tencentPlayback;
    }

    public void setTencentPlayback(int tencentPlayback) {
        this.tencentPlayback = tencentPlayback;
    }

    public int getIqiyiPlayback() {
        return iqiyiPlayback;
    }

    public void setIqiyiPlayback(int iqiyiPlayback) {
        this.iqiyiPlayback = iqiyiPlayback;
    }

    public int getMiaopaiPlayback() {
        return miaopaiPlayback;
    }

    public void setMiaopaiPlayback(int miaopaiPlayback) {
        this.miaopaiPlayback = miaopaiPlayback;
    }

    public int getHeadlinePlayback() {
        return headlinePlayback;
    }

    public void setHeadlinePlayback(int headlinePlayback) {
        this.headlinePlayback = headlinePlayback;
    }

    public String getIqiyiUrl() {
        return iqiyiUrl;
    }

    public void setIqiyiUrl(String iqiyiUrl) {
        this.iqiyiUrl = iqiyiUrl;
    }

    /**
     * Keeps any fraction, since both the field and the setter use double.
     */
    public double getRefundPay() {
        return refundPay;
    }

    public void setRefundPay(double refundPay) {
        this.refundPay = refundPay;
    }

    public String getBilibiliUrl() {
        return bilibiliUrl;
    }

    public void setBilibiliUrl(String bilibiliUrl) {
        this.bilibiliUrl = bilibiliUrl;
    }

    /**
     * The last platform slot; 0 when unset.
     */
    public int getBilibiliPlayback() {
        return bilibiliPlayback;
    }

    public void setBilibiliPlayback(int bilibiliPlayback) {
        this.bilibiliPlayback = bilibiliPlayback;
    }
}
