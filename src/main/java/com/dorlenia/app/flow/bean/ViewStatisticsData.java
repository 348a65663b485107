/*
 * Carries video viewing statistics as a mutable data object with accessors only. It holds overall
 * figures (play_sum, videoNum, pay, sharing, profit, refundPay) followed by seven platform slots,
 * each a playback count paired with a URL. Missing numbers read as 0 and missing URLs as null.
 */
package com.dorlenia.app.flow.bean;

public class ViewStatisticsData {
    /**
     * Stored as given. It is not computed from the per-platform playback counts here, so it need
     * not equal their sum.
     */
    private int play_sum;
    private int videoNum;
    /**
     * pay, sharing and refundPay are doubles whose setters also take doubles, so fractions set
     * from code are kept.
     */
    private double pay;
    private double sharing;
    /**
     * A whole number, unlike the double amounts around it.
     */
    private int profit;
    /**
     * Each platform's count and URL are set independently. A count can be nonzero while its URL is
     * null, or the reverse.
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
    /**
     * The bilibili slot follows the same count-plus-URL pattern as the others.
     */
    private int bilibiliPlayback;
    private String bilibiliUrl;
    private double refundPay;

    /**
     * The underscore in the field name carries over into the accessor names.
     */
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

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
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

    public double getSharing() {
        return sharing;
    }

    public void setSharing(double sharing) {
        this.sharing = sharing;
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
     * Returns an int, so callers mixing it with pay or sharing get int-to-double promotion in
     * arithmetic.
     */
    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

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
     * Returns 0 when no bilibili count was set.
     */
    public int getBilibiliPlayback() {
        return bilibiliPlayback;
    }

    public void setBilibiliPlayback(int bilibiliPlayback) {
        this.bilibiliPlayback = bilibiliPlayback;
    }
}
