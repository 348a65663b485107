/*
 * Plain holder for one program's sales history: name, running sales total, cart and program ids,
 * logo, type and creation time as text, and a list of WeekStageListBean entries. Getters and
 * setters only read and overwrite fields.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class CPSellHistoryData {

    /**
     * 节目名
     */
    private String progName;
    /**
     * 节目到目前积累的销售额合计
     */
    private int sumMoney;
    /**
     * sumMoney just above is an int, so the total can hold only whole amounts up to 2147483647.
     * cartId reads 0 until it is set.
     */
    private int cartId;
    /**
     * 微信节目id
     */
    private int wechatprogId;
    /**
     * 微信节目类型
     */
    private int progLeiXing;
    /**
     * 头像
     */
    private String logourl;
    /**
     * 节目类型
     */
    private String cpType;
    /**
     * mp, and intromyself below it, have no field comment; both are plain text and null until set.
     */
    private String mp;
    /**
     * 创建时间
     */
    private String creatTime;
    private String intromyself;
    /**
     * The list is stored by reference, so changes made through getWeekStageList() alter this
     * object's state. It is null if never set, so check it before iterating.
     */
    private List<WeekStageListBean> weekStageList;

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(int sumMoney) {
        this.sumMoney = sumMoney;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getWechatprogId() {
        return wechatprogId;
    }

    public void setWechatprogId(int wechatprogId) {
        this.wechatprogId = wechatprogId;
    }

    public int getProgLeiXing() {
        return progLeiXing;
    }

    public void setProgLeiXing(int progLeiXing) {
        this.progLeiXing = progLeiXing;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public List<WeekStageListBean> getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(List<WeekStageListBean> weekStageList) {
        this.weekStageList = weekStageList;
    }

    /**
     * cpType is text here although the other classes store it as an int, so compare it as a
     * string.
     */
    public String getCpType() {
        return cpType;
    }

    public void setCpType(String cpType) {
        this.cpType = cpType;
    }

    public String getIntromyself() {
        return intromyself;
    }

    public void setIntromyself(String intromyself) {
        this.intromyself = intromyself;
    }
}
