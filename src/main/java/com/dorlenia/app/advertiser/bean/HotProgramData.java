/*
 * Mutable holder for seven fields, exposed through pass-through getters and setters with no
 * validation. Strings default to null, ints to 0 and minPay to 0.0.
 */
package com.dorlenia.app.advertiser.bean;

public class HotProgramData {
    private String progName;
    /** 节目编号 */
    private int progId;
    /** 节目类型 */
    private int progLeiXing;
    /** 最低价格 */
    private double minPay;
    /** 图标链接地址 */
    private String logourl;
    /**更新数量 */
    private int latestshow;
    /** 所属渠道 */
    private String cpChannel;

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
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

    public int getProgId() {
        return progId;
    }

    public void setProgId(int progId) {
        this.progId = progId;
    }

    public int getProgLeiXing() {
        return progLeiXing;
    }

    public void setProgLeiXing(int progLeiXing) {
        this.progLeiXing = progLeiXing;
    }

    public double getMinPay() {
        return minPay;
    }

    public void setMinPay(double minPay) {
        this.minPay = minPay;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
}
