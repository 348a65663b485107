/*
 * Holds one invoice history record as plain fields, each with a getter and a setter, and no logic,
 * checks or conversions between them. Values go in through the setters, or through whatever fills
 * the fields directly, and come back unchanged through the getters. The first six fields have the
 * same names and types as those in ProgramTypeData and ProgramVideoPlayBackData. No shared type
 * links these classes, so any change to that group has to be made in each of them.
 */
package com.dorlenia.app.advertiser.bean;

public class InvoiceHistoryData {

    /**
     * The Object-typed fields here and below (page, pageSize, maxResult, ids, updatetime,
     * creatuser, updateuser) accept a value of any type and stay null until set, so a caller must
     * check for null and cast before using them.
     */
    private Object page;
    private Object pageSize;
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    private int invoiceid;
    private int invoiceaddrid;
    private int invoiceinfoid;
    private int salecpid;
    /**
     * Because this is a double, amounts can carry binary rounding error, and an equality test
     * between two values that look equal in decimal can fail.
     */
    private double actualvalue;
    private String logisticsno;
    private int invoicestatus;
    /**
     * creattime is a long while updatetime is an Object, so the two times cannot be compared until
     * updatetime has been converted.
     */
    private long creattime;
    private Object updatetime;
    private Object creatuser;
    private Object updateuser;
    private String programname;

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public int getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(int firstResult) {
        this.firstResult = firstResult;
    }

    public Object getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(Object maxResult) {
        this.maxResult = maxResult;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public Object getIds() {
        return ids;
    }

    public void setIds(Object ids) {
        this.ids = ids;
    }

    public int getInvoiceid() {
        return invoiceid;
    }

    public void setInvoiceid(int invoiceid) {
        this.invoiceid = invoiceid;
    }

    public int getInvoiceaddrid() {
        return invoiceaddrid;
    }

    public void setInvoiceaddrid(int invoiceaddrid) {
        this.invoiceaddrid = invoiceaddrid;
    }

    public int getInvoiceinfoid() {
        return invoiceinfoid;
    }

    public void setInvoiceinfoid(int invoiceinfoid) {
        this.invoiceinfoid = invoiceinfoid;
    }

    public int getSalecpid() {
        return salecpid;
    }

    public void setSalecpid(int salecpid) {
        this.salecpid = salecpid;
    }

    public double getActualvalue() {
        return actualvalue;
    }

    public void setActualvalue(double actualvalue) {
        this.actualvalue = actualvalue;
    }

    public String getLogisticsno() {
        return logisticsno;
    }

    public void setLogisticsno(String logisticsno) {
        this.logisticsno = logisticsno;
    }

    public int getInvoicestatus() {
        return invoicestatus;
    }

    public void setInvoicestatus(int invoicestatus) {
        this.invoicestatus = invoicestatus;
    }

    public long getCreattime() {
        return creattime;
    }

    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    public Object getCreatuser() {
        return creatuser;
    }

    public void setCreatuser(Object creatuser) {
        this.creatuser = creatuser;
    }

    public Object getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(Object updateuser) {
        this.updateuser = updateuser;
    }

    public String getProgramname() {
        return programname;
    }

    public void setProgramname(String programname) {
        this.programname = programname;
    }
}
