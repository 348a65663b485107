/*
 * Carries the values for placing one order: program, party and type ids, descriptive text, unit
 * price, quantity, total and status. The class consists only of getters and setters, so all
 * consistency between its fields is left to the code that fills it.
 */
package com.dorlenia.app.advertiser.bean;

public class WeiboPlaceOrderBean {
    private int progid;
    private int cpid;
    private int salecpid;
    private int wechattype;

    private String contact;
    private String imageurl;
    private String progname;
    /**
     * progleixing is a String here but an int in WeiboOrderDetailData and WeiboSurveyData.
     * Converting it with Integer.parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    private String progleixing;
    private String progintro;

    /**
     * unitprice and summoney are double, while num is an int.
     */
    private double unitprice;
    private int num;

    /**
     * summoney is never derived from unitprice and num. For example, setting unitprice to 2.5 and
     * num to 4 leaves summoney at 0.0 until setSummoney(10.0) is called.
     */
    private double summoney;
    private String promorequire;
    /**
     * bookstatus starts at 0 until set, and no constants for its values are defined here.
     */
    private int bookstatus;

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
