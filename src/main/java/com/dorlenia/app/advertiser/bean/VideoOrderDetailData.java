/*
 * Carries the detail of one order as a mutable bean: ids, status and money fields, plus two child
 * lists, bookStage of VideoOrderNumberData entries and weekStageList of WeekStageListBean entries.
 * Every accessor only reads or writes its own field, so nothing here derives, validates or keeps
 * one value in step with another. A new object holds 0, 0.0 or null in every field until the
 * matching setter runs, so readers must be ready for null strings and lists.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class VideoOrderDetailData {
private String promoRequire;
private int salecpId;
/**
 * sumMoney, bookValue and actualValue are three separate doubles; no code in this class computes
 * one from another or checks that they agree.
 */
private double sumMoney;

    public double getBookValue() {
        return bookValue;
    }

    public void setBookValue(double bookValue) {
        this.bookValue = bookValue;
    }

    private double bookValue;
/**
 * bookStatus is a bare int with no range check, and it reads as 0 on an object whose setter was
 * never called.
 */
private int bookStatus;

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    private String bookNo;
    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    private String progName;
    /**
     * bookDate is kept as a String while creatTime is a long, so the two share no format and
     * neither is parsed here.
     */
    private String bookDate;

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    private List<WeekStageListBean> weekStageList;
    private List<VideoOrderNumberData> bookStage;
    private String imageUrl;
    private int    progId;
    private long creatTime;
    private int    progLeiXing;
    private int    cartId;
    private int    isInvoice;
    private int    cpId;
    private int    isContract;
    private double actualValue;
    private int    bookId;

    public String getPromoRequire() {
        return promoRequire;
    }

    public void setPromoRequire(String promoRequire) {
        this.promoRequire = promoRequire;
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

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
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

    public double getActualValue() {
        return actualValue;
    }

    public void setActualValue(double actualValue) {
        this.actualValue = actualValue;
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

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getIsContract() {
        return isContract;
    }

    public void setIsContract(int isContract) {
        this.isContract = isContract;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the same list reference the setter stored, so adding or removing through it changes
     * this object's contents; null comes back if no list was ever set.
     */
    public List<VideoOrderNumberData> getBookStage() {
        return bookStage;
    }

    public void setBookStage(List<VideoOrderNumberData> bookStage) {
        this.bookStage = bookStage;
    }

    /**
     * Same reference behaviour as getBookStage: the stored list itself, or null when unset.
     */
    public List<WeekStageListBean> getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(List<WeekStageListBean> weekStageList) {
        this.weekStageList = weekStageList;
    }
}
