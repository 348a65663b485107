/*
 * Holds one item's values as a flat set of private fields, each with a getter and a setter, and
 * has no other behaviour. Setters store their argument without checks, so any int, long or double,
 * including a negative one, is kept as given.
 */
package com.dorlenia.app.flow.bean;

/**
 * The implicit constructor leaves the three String fields null and the numeric fields at 0, so a
 * partly filled instance shows 0 for any unset id or time.
 */
public class FinancialCenterItemData {
    private int balanceStatus;
    private int cpId;
    private int cartId;
    private int progId;
    private int progLeiXing;
    private int bookId;
    /**
     * advertEndTime is a long, so a value above Integer.MAX_VALUE (2147483647), such as
     * 1700000000000, fits here without overflow.
     */
    private long advertEndTime;
    /**
     * actualValue is a double that is stored and returned without rounding, so display code must
     * choose its own decimal places.
     */
    private double actualValue;
    private String progName;
    private String imageUrl;
    private String bookNo;

    public String getProgName() {
        return progName;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public int getBalanceStatus() {
        return balanceStatus;
    }

    public void setBalanceStatus(int balanceStatus) {
        this.balanceStatus = balanceStatus;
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

    public long getAdvertEndTime() {
        return advertEndTime;
    }

    public void setAdvertEndTime(long advertEndTime) {
        this.advertEndTime = advertEndTime;
    }

    public double getActualValue() {
        return actualValue;
    }

    public void setActualValue(double actualValue) {
        this.actualValue = actualValue;
    }
}
