/*
 * Carries the same field names and types as VideoPlaceOrderBean plus an int wechattype, each
 * behind a plain getter and setter. The two classes share no common type, so converting one into
 * the other means copying each field across. All values start at 0, 0.0 or null, and no setter
 * validates its input.
 */
package com.dorlenia.app.advertiser.bean;

public class WeChatCartBean {

    /**
     * wechattype is the one field VideoPlaceOrderBean lacks; any int is accepted.
     */
    private int wechattype;
    private String contact;
    private String progintro;
    private int num;
    private int cpid;
    private double unitprice;
    private int salecpid;
    private String imageurl;
    /**
     * summoney is stored as given; nothing derives it from unitprice times num or checks that they
     * agree.
     */
    private double summoney;
    /**
     * bookstatus has no code table or range check in this class; an object whose status was never
     * set reads as 0.
     */
    private int bookstatus;
    private String progname;
    private String promorequire;
    private int progid;
    /**
     * progleixing is a String here, as in VideoPlaceOrderBean, while VideoOrderDetailData and
     * VideoSurveyData hold a same-named value as an int.
     */
    private String progleixing;

    public int getProgid() {
        return progid;
    }

    public void setProgid(int progid) {
        this.progid = progid;
    }

    public int getCpid() {
        return cpid;
    }

    public void setCpid(int cpid) {
        this.cpid = cpid;
    }

    public int getSalecpid() {
        return salecpid;
    }

    public void setSalecpid(int salecpid) {
        this.salecpid = salecpid;
    }

    public int getWechattype() {
        return wechattype;
    }

    public void setWechattype(int wechattype) {
        this.wechattype = wechattype;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getProgname() {
        return progname;
    }

    public void setProgname(String progname) {
        this.progname = progname;
    }

    public String getProgleixing() {
        return progleixing;
    }

    public void setProgleixing(String progleixing) {
        this.progleixing = progleixing;
    }

    public String getProgintro() {
        return progintro;
    }

    public void setProgintro(String progintro) {
        this.progintro = progintro;
    }

    public double getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(double unitprice) {
        this.unitprice = unitprice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getSummoney() {
        return summoney;
    }

    public void setSummoney(double summoney) {
        this.summoney = summoney;
    }

    public String getPromorequire() {
        return promorequire;
    }

    public void setPromorequire(String promorequire) {
        this.promorequire = promorequire;
    }

    public int getBookstatus() {
        return bookstatus;
    }

    public void setBookstatus(int bookstatus) {
        this.bookstatus = bookstatus;
    }
}
