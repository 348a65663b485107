/*
 * Holds one cart line for payment as plain mutable data: cart, program and provider ids, contract
 * and invoice flags, a promo requirement, a booking status, three money amounts, and a display
 * name and image. Getters and setters pass values straight through. As a result, nothing keeps
 * summoney, actualvalue and bookvalue consistent with one another.
 */
package com.dorlenia.app.advertiser.bean;

public class ShoppingCartPayBean {

    private int cartid;
    private int progid;
    private int progleixing;
    private int cpid;
    /**
     * A String, while cpid beside it is an int and ShoppingCartTwoData keeps salecpId as an int,
     * so moving the value between them needs parsing or formatting.
     */
    private String salecpid;
    /**
     * iscontract and isinvoice are ints, not booleans, so any int is accepted; the class defines
     * no meaning for values other than the default 0.
     */
    private int iscontract;
    private int isinvoice;
    private String promorequire;
    /**
     * A plain int status code with default 0 and no range check.
     */
    private int bookstatus;
    /**
     * All three amounts are doubles and are never derived from each other. A bookvalue of 100.0
     * with an actualvalue of 80.0 leaves summoney at whatever was last set.
     */
    private double actualvalue;
    private double bookvalue;
    private double summoney;
    private String imageurl;
    private String progname;

    public double getActualvalue() {
        return actualvalue;
    }

    public void setActualvalue(double actualvalue) {
        this.actualvalue = actualvalue;
    }

    public int getBookstatus() {
        return bookstatus;
    }

    public void setBookstatus(int bookstatus) {
        this.bookstatus = bookstatus;
    }

    public double getBookvalue() {
        return bookvalue;
    }

    public void setBookvalue(double bookvalue) {
        this.bookvalue = bookvalue;
    }

    public int getCartid() {
        return cartid;
    }

    public void setCartid(int cartid) {
        this.cartid = cartid;
    }

    public int getCpid() {
        return cpid;
    }

    public void setCpid(int cpid) {
        this.cpid = cpid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public int getIscontract() {
        return iscontract;
    }

    public void setIscontract(int iscontract) {
        this.iscontract = iscontract;
    }

    public int getIsinvoice() {
        return isinvoice;
    }

    public void setIsinvoice(int isinvoice) {
        this.isinvoice = isinvoice;
    }

    public int getProgid() {
        return progid;
    }

    public void setProgid(int progid) {
        this.progid = progid;
    }

    public int getProgleixing() {
        return progleixing;
    }

    public void setProgleixing(int progleixing) {
        this.progleixing = progleixing;
    }

    public String getProgname() {
        return progname;
    }

    public void setProgname(String progname) {
        this.progname = progname;
    }

    public String getPromorequire() {
        return promorequire;
    }

    public void setPromorequire(String promorequire) {
        this.promorequire = promorequire;
    }

    public String getSalecpid() {
        return salecpid;
    }

    public void setSalecpid(String salecpid) {
        this.salecpid = salecpid;
    }

    public double getSummoney() {
        return summoney;
    }

    public void setSummoney(double summoney) {
        this.summoney = summoney;
    }
}
