/*
 * Holds one cart entry as mutable data for display: a unit price and a total, ids, a count, a type
 * code, a creation time, promo text, contact, image, intro, a week stage list, and two UI flags
 * for selection and hiding. Each accessor reads or writes one field with no checks. The total is
 * stored rather than computed, so it can disagree with the price and count.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class ShoppingCartTwoData {

    private double unitPrice;
    private String progName;
    /**
     * For example, a unitPrice of 2.5 and a num of 4 do not make this 10.0; it reads 0.0 until
     * setSumMoney is called.
     */
    private double sumMoney;
    private int cpId;
    private int cartId;
    private int num;
    /**
     * An int here, while ShoppingCartPayBean stores salecpid as a String.
     */
    private int salecpId;
    private int progId;
    private int progLeiXing;
    /**
     * A long time value with default 0, unlike ProgramWeixinSellHistoryData, which keeps creatTime
     * as a String.
     */
    private long creatTime;
    /**
     * The field name is capitalised, but getPromoRequire and setPromoRequire use the usual
     * accessor names, so only code inside this class sees the capital P.
     */
    private String PromoRequire;
    private String imageUrl;
    private String contact;
    private String progIntro;
    /**
     * Both flags default to false. Their accessors drop the field's is prefix in the setters,
     * giving isSelected/setSelected and isHide/setHide.
     */
    private boolean isSelected;
    private boolean isHide;
    /**
     * The cart's week stages, in the WeekStageListBean that ShoppingCartThreeAdapter shows. The
     * reference is stored and returned without copying.
     */
    private List<WeekStageListBean> weekStageList;

    public boolean isHide() {
        return isHide;
    }

    /**
     * The parameter is named hide, so the bare name isHide already refers to the field and needs
     * no this.
     */
    public void setHide(boolean hide) {
        isHide = hide;
    }
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public int getSalecpId() {
        return salecpId;
    }

    public void setSalecpId(int salecpId) {
        this.salecpId = salecpId;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public String getPromoRequire() {
        return PromoRequire;
    }

    public void setPromoRequire(String PromoRequire) {
        this.PromoRequire = PromoRequire;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProgIntro() {
        return progIntro;
    }

    public void setProgIntro(String progIntro) {
        this.progIntro = progIntro;
    }

    public List<WeekStageListBean> getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(List<WeekStageListBean> weekStageList) {
        this.weekStageList = weekStageList;
    }

}
