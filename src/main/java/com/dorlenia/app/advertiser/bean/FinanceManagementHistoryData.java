/*
 * Mutable record whose fields each get a pass-through getter and setter, with no validation, no
 * derived values and no required call order. Unlike the lower-case beans in this package, it names
 * fields in camel case, such as bookId and creatTime. Unset fields read as Java defaults: 0 for
 * the ints and creatTime, 0.0 for refundPay, and null for the strings and weekStageList.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * 提现账单
 */

public class FinanceManagementHistoryData {

    /**
     * bookValue, sumMoney and actualValue are ints here, while InvoiceApplyData, which uses the
     * same field names, holds them as doubles. A value such as 99.5 can only be stored here
     * through a cast that truncates it to 99.
     */
    private int bookValue;
    private String bookNo;
    private String progName;
    private int bookStatus;
    /**
     * salecpId is an int here, matching InvoiceApplyData, but ContractApplyData stores its
     * salecpid as a String.
     */
    private int salecpId;
    private int sumMoney;
    private int cpId;
    private int cartId;
    private int actualValue;
    /**
     * sum is a plain stored int with no link to sumMoney; nothing in this class computes either
     * value from the other.
     */
    private int sum;
    private int progId;
    private int progLeiXing;
    private int bookId;
    /**
     * creatTime is a primitive long and reads 0 when never set, so a missing time and a stored 0
     * look the same.
     */
    private long creatTime;
    private String imageUrl;
    /**
     * refundPay is the only floating-point field in this class; all the other numeric amounts are
     * whole ints.
     */
    private double refundPay;
    /**
     * weekStageList is typed Object, so a list or any other value can be stored, and callers must
     * cast what getWeekStageList returns.
     */
    private Object weekStageList;

    public int getBookValue() {
        return bookValue;
    }

    public void setBookValue(int bookValue) {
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

    public int getSalecpId() {
        return salecpId;
    }

    public void setSalecpId(int salecpId) {
        this.salecpId = salecpId;
    }

    public int getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(int sumMoney) {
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

    public int getActualValue() {
        return actualValue;
    }

    public void setActualValue(int actualValue) {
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

    public double getRefundPay() {
        return refundPay;
    }

    public void setRefundPay(double refundPay) {
        this.refundPay = refundPay;
    }

    public Object getWeekStageList() {
        return weekStageList;
    }

    public void setWeekStageList(Object weekStageList) {
        this.weekStageList = weekStageList;
    }
}
