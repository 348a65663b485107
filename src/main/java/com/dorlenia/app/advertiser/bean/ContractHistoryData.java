/*
 * Mutable record in which each field has a pass-through getter and setter with no checks, so
 * callers may set fields in any order and read back exactly what they stored. Unset fields keep
 * Java defaults: null for Object and String fields, 0 for the int and long fields, and 0.0 for
 * actualvalue.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * 合同历史
 */

public class ContractHistoryData {

    /**
     * The paging group, page through ids, matches ContractApplyData and FinanceManagementBean
     * field for field. That includes mixing Object-typed page, pageSize and maxResult with int
     * firstResult and sortType.
     */
    private Object page;
    private Object pageSize;
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    /**
     * contractid is an int here but an Object in ContractApplyData, so a value taken from that
     * class must be cast or converted before it is passed to setContractid.
     */
    private int contractid;
    private int contractaddrid;
    private int contractinfoid;
    /**
     * salecpid is an int here but a String in ContractApplyData, so the two cannot be assigned to
     * each other directly.
     */
    private int salecpid;
    private int contractstatus;
    /**
     * actualvalue is a double here, unlike the int field of the same name in ContractApplyData.
     * Fractional amounts such as 12.75 are kept intact only in this class.
     */
    private double actualvalue;
    private String logisticsno;
    /**
     * creattime is a primitive long that reads 0 when unset, while updatetime is an Object that
     * reads null. A check for a missing time must be written differently for each.
     */
    private long creattime;
    private Object updatetime;
    /**
     * creatuser and updateuser are typed Object, so callers must cast their values;
     * FinanceManagementBean keeps fields with the same names as Strings.
     */
    private Object creatuser;
    private Object updateuser;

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

    public int getContractid() {
        return contractid;
    }

    public void setContractid(int contractid) {
        this.contractid = contractid;
    }

    public int getContractaddrid() {
        return contractaddrid;
    }

    public void setContractaddrid(int contractaddrid) {
        this.contractaddrid = contractaddrid;
    }

    public int getContractinfoid() {
        return contractinfoid;
    }

    public void setContractinfoid(int contractinfoid) {
        this.contractinfoid = contractinfoid;
    }

    public int getSalecpid() {
        return salecpid;
    }

    public void setSalecpid(int salecpid) {
        this.salecpid = salecpid;
    }

    public int getContractstatus() {
        return contractstatus;
    }

    public void setContractstatus(int contractstatus) {
        this.contractstatus = contractstatus;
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
}
