/*
 * Holds the detail of one order: top-level order values plus two lists. weekStageList holds
 * WeiboWeekStageList rows and bookStage holds WeiboOrderNumberData stage records. Every member is
 * a plain getter or setter, so nothing is computed or checked here, and each value is exactly what
 * the filling code set, with unset numbers at 0 and unset references at null.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

public class WeiboOrderDetailData {
    private int bookId;
    private String bookNo;
    private String progName;
    private int bookStatus;
    private String promoRequire;
    /**
     * bookDate is kept as a String, while creatTime is a long. No conversion between them happens
     * in this class.
     */
    private String bookDate;
    private int salecpId;
    private double sumMoney;
    /**
     * isInvoice and isContract are int codes rather than booleans, and their values are not
     * defined here. A flag that was never set reads as 0.
     */
    private int isInvoice;
    private int cpId;
    private int cartId;
    private int progId;
    private int progLeiXing;

    private long creatTime;
    private double actualValue;
    /**
     * bookValue is double here, but WeChatOrderDetailData holds it as int. Code shared between the
     * two order types must convert it, and narrowing 12.5 to int gives 12.
     */
    private double bookValue;
    private String imageUrl;
    private int sum;
    private int isContract;
    private List<WeiboWeekStageList> weekStageList;
    /**
     * Each element uses the stage shape of WeiboOrderNumberData, where most ids are int rather
     * than Object.
     */
    private List<WeiboOrderNumberData> bookStage;

    public double getBookValue() {
        return bookValue;
    }

    public void setBookValue(double bookValue) {
        this.bookValue = bookValue;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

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

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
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
     * The getter returns the stored list reference, which is null until a list is set. Callers
     * should check for null before iterating.
     */
    public List<WeiboWeekStageList> getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(List<WeiboWeekStageList> weekStageList) {
        this.weekStageList = weekStageList;
    }

    public List<WeiboOrderNumberData> getBookStage() {
        return bookStage;
    }

    public void setBookStage(List<WeiboOrderNumberData> bookStage) {
        this.bookStage = bookStage;
    }
}
