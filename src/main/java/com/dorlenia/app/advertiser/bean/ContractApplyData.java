/*
 * Mutable holder for one record: each private field has a matching getter and setter that store
 * and return the value unchanged. There is no validation, no derived value and no required order
 * of calls, so fields can be filled in any sequence. Fields that are never set keep Java defaults:
 * the Object and String fields read null and the int and long fields read 0. The first six fields,
 * page through ids, have the same names and types as the fields that open ContractHistoryData and
 * FinanceManagementBean.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * 有合同申请的
 */

public class ContractApplyData {

    /**
     * page, pageSize, maxResult, ids, invoiceid, contractid and creatuser are typed Object, so any
     * value fits, whether a number, a string or null. Callers must cast what the getters return.
     */
    private Object page;
    private Object pageSize;
    /**
     * firstResult and sortType are primitives, unlike the Object-typed fields beside them, so they
     * cannot be null and read 0 when never set.
     */
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    /**
     * bookid and progid are primitive ints, so an unset id reads 0, and that cannot be told apart
     * from a stored 0.
     */
    private int bookid;
    private int progid;
    /**
     * bookno is a String while bookid is an int, so the two are held independently and nothing
     * here keeps them in step.
     */
    private String bookno;
    private String progname;
    private String imageurl;
    private String promorequire;
    private int progleixing;
    /**
     * summoney, bookvalue and actualvalue are whole ints here, but InvoiceApplyData holds its
     * camel-case counterparts as doubles. Copying from there needs an explicit narrowing cast that
     * drops the fraction; for example, 12.75 becomes 12.
     */
    private int summoney;
    private int bookstatus;
    /**
     * isinvoice and iscontract are ints rather than booleans, so any int can be stored and nothing
     * here limits them to two values.
     */
    private int isinvoice;
    private Object invoiceid;
    private int iscontract;
    private Object contractid;
    /**
     * bookdate is a long and reads 0 when unset, whereas InvoiceApplyData keeps bookDate as a
     * String. Moving a value between the two needs an explicit conversion.
     */
    private long bookdate;
    private int bookvalue;
    private int actualvalue;
    private int cpid;
    /**
     * salecpid is a String here, but ContractHistoryData, InvoiceApplyData and
     * FinanceManagementHistoryData hold their salecpid or salecpId fields as ints. Copying between
     * them needs parsing or formatting.
     */
    private String salecpid;

    private long creattime;
    private Object creatuser;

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

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public int getProgid() {
        return progid;
    }

    public void setProgid(int progid) {
        this.progid = progid;
    }

    public String getBookno() {
        return bookno;
    }

    public void setBookno(String bookno) {
        this.bookno = bookno;
    }

    public String getProgname() {
        return progname;
    }

    public void setProgname(String progname) {
        this.progname = progname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getPromorequire() {
        return promorequire;
    }

    public void setPromorequire(String promorequire) {
        this.promorequire = promorequire;
    }

    public int getProgleixing() {
        return progleixing;
    }

    public void setProgleixing(int progleixing) {
        this.progleixing = progleixing;
    }

    public int getSummoney() {
        return summoney;
    }

    public void setSummoney(int summoney) {
        this.summoney = summoney;
    }

    public int getBookstatus() {
        return bookstatus;
    }

    public void setBookstatus(int bookstatus) {
        this.bookstatus = bookstatus;
    }

    public int getIsinvoice() {
        return isinvoice;
    }

    public void setIsinvoice(int isinvoice) {
        this.isinvoice = isinvoice;
    }

    public Object getInvoiceid() {
        return invoiceid;
    }

    public void setInvoiceid(Object invoiceid) {
        this.invoiceid = invoiceid;
    }

    public int getIscontract() {
        return iscontract;
    }

    public void setIscontract(int iscontract) {
        this.iscontract = iscontract;
    }

    public Object getContractid() {
        return contractid;
    }

    public void setContractid(Object contractid) {
        this.contractid = contractid;
    }

    public long getBookdate() {
        return bookdate;
    }

    public void setBookdate(long bookdate) {
        this.bookdate = bookdate;
    }

    public int getBookvalue() {
        return bookvalue;
    }

    public void setBookvalue(int bookvalue) {
        this.bookvalue = bookvalue;
    }

    public int getActualvalue() {
        return actualvalue;
    }

    public void setActualvalue(int actualvalue) {
        this.actualvalue = actualvalue;
    }


    public long getCreattime() {
        return creattime;
    }

    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }

    public Object getCreatuser() {
        return creatuser;
    }

    public void setCreatuser(Object creatuser) {
        this.creatuser = creatuser;
    }

    public int getCpid() {
        return cpid;
    }

    public void setCpid(int cpid) {
        this.cpid = cpid;
    }

    public String getSalecpid() {
        return salecpid;
    }

    /**
     * Stores the reference exactly as given; null and empty strings are accepted without any
     * check.
     */
    public void setSalecpid(String salecpid) {
        this.salecpid = salecpid;
    }
}
