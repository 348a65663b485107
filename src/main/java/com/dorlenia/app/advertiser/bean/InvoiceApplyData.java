/*
 * Mutable record with pass-through getters and setters for every field, and no checks, derived
 * values or call order. It shares most field names with FinanceManagementHistoryData, but holds
 * bookValue, sumMoney and actualValue as doubles and adds bookDate, promoRequire, isInvoice and
 * isContract. Unset fields read as Java defaults: 0 or 0.0 for numbers, and null for the strings
 * and weekStageList.
 */
package com.dorlenia.app.advertiser.bean;

public class InvoiceApplyData {

    /**
     * bookValue, sumMoney and actualValue are doubles here, and nothing in this class keeps them
     * consistent with each other.
     */
    private double bookValue;
    private String bookNo;
    private String progName;
    private int bookStatus;
    /**
     * bookDate is a String, while creatTime is a long. Sorting on bookDate compares characters,
     * not times, so "9" comes after "10".
     */
    private String bookDate;
    private String promoRequire;
    private int salecpId;
    private double sumMoney;
    /**
     * isInvoice and isContract are ints rather than booleans, so any int can be stored, and 0 is
     * also what an unset flag reads.
     */
    private int isInvoice;
    private int cpId;
    private int cartId;
    private double actualValue;
    /**
     * sum is an independent int; it is not computed from sumMoney or from any other field.
     */
    private int sum;
    private int progId;
    private int progLeiXing;
    private int bookId;
    private int isContract;
    private long creatTime;
    private String imageUrl;
    /**
     * weekStageList is an Object, so callers must know its actual type and cast what
     * getWeekStageList returns.
     */
    private Object weekStageList;
    /**
     * refundPay is a double that defaults to 0.0, and no other field here is reduced or adjusted
     * by it.
     */
    private double refundPay;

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

    public Object getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(Object weekStageList) {
        this.weekStageList = weekStageList;
    }

    public double getRefundPay() {
        return refundPay;
    }

    public void setRefundPay(double refundPay) {
        this.refundPay = refundPay;
    }
}
