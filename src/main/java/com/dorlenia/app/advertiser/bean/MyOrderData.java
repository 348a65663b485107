/*
 * Carries the fields of a single order as plain properties, each read and written through its own
 * getter and setter, with no validation and no derived values. An instance holds only what the
 * setters have put into it: unset numbers read as 0, and unset strings and weekStageList read as
 * null. Several field names also appear in ProgramGuanGuangSellHistoryData and
 * ProgramVideoSellHistoryData, but the types differ, as the comments at weekStageList and
 * creatTime explain.
 */
package com.dorlenia.app.advertiser.bean;

public class MyOrderData {
    /**
     * This field is an Object here, unlike the List of WeekStageListBean in the two sell history
     * classes, so callers must check its runtime type before treating it as a list.
     */
    private Object weekStageList;
    private String bookNo;
    private String progName;
    private int bookStatus;
    /**
     * bookDate is a String while creatTime below is a long, so one cannot stand in for the other
     * without parsing or formatting.
     */
    private String bookDate;
    private String promoRequire;
    private int salecpId;
    /**
     * sumMoney, actualValue and bookValue are doubles, so sums of them can carry binary rounding
     * error.
     */
    private double sumMoney;
    /**
     * isInvoice and isContract are ints rather than booleans, and no allowed range is set, so any
     * int is stored as given.
     */
    private int isInvoice;
    private int cpId;
    private int cartId;
    private double actualValue;
    private int progId;
    private int progLeiXing;
    private int bookId;
    private int isContract;
    private long creatTime;
    private String imageUrl;
    private int sum;
    private double bookValue;

    public Object getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(Object weekStageList) {
        this.weekStageList = weekStageList;
    }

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

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
