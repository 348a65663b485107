/*
 * Holds one order as a mutable bean: the ids progid, cpid and salecpid, text fields such as
 * progname, imageurl and contact, a unit price, a count, a total and a status code. Each getter
 * returns its own field and each setter stores its argument unchanged, with nothing validated.
 */
package com.dorlenia.app.advertiser.bean;

public class VideoPlaceOrderBean {

    private int    progid;
    private int    cpid;
    private int    salecpid;
    private String imageurl;
    private String progname;

    private String progleixing;
    private String progintro;
    private double unitprice;
    private int    num;
    /**
     * summoney is stored on its own; nothing here computes it from unitprice and num or checks,
     * for example, that 2 × 150.0 matches a stored 300.0.
     */
    private double summoney;
    private String promorequire;
    private String contact;

    /**
     * 投放状态(1:草稿 2:订单审核中 3:初审 4:终审 5:确认中 6:成功 7:失败)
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

    /**
     * Returns 0 for an object whose status was never set, a value outside the listed codes.
     */
    public int getBookstatus() {
        return bookstatus;
    }

    /**
     * No range check: any int, including ones outside 1–7, is stored.
     */
    public void setBookstatus(int bookstatus) {
        this.bookstatus = bookstatus;
    }
}
