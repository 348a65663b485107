/*
 * Mutable record with pass-through getters and setters for every field, and no validation or
 * derived values; each getter returns exactly what was last stored. Unset fields read as Java
 * defaults: null for Object and String fields, 0 for ints and longs, and 0.0 for balance and
 * countWithdraw. The accessors appear in a different order from the field declarations, which has
 * no effect on behaviour.
 */
package com.dorlenia.app.advertiser.bean;

public class FinanceManagementBean {

    /**
     * The first six fields repeat the paging group of ContractApplyData and ContractHistoryData
     * with the same types, so page, pageSize and maxResult may hold any value, including null.
     */
    private Object page;
    private Object pageSize;
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    /**
     * financialid and salorcpid are primitive ints, so an unset id reads 0 rather than null.
     */
    private int financialid;
    /**
     * idencode and billemail are typed Object rather than String, so any value can be stored and
     * callers must cast on read.
     */
    private Object idencode;
    /**
     * balance and countWithdraw are doubles, so binary floating-point rounding applies to any
     * arithmetic callers do with them. For example, adding 0.1 and 0.2 read from here gives
     * 0.30000000000000004.
     */
    private double balance;
    private String bankaccount;
    private String bank;
    private String bankname;
    private String tel;
    private Object billemail;
    /**
     * creattime and updatetime are longs that read 0 when unset, whereas ContractHistoryData keeps
     * updatetime as an Object that reads null.
     */
    private long creattime;
    /**
     * creatuser and updateuser are Strings in this class but Object in ContractApplyData and
     * ContractHistoryData, so values moved between them need a cast or toString.
     */
    private String creatuser;
    private long updatetime;
    private String updateuser;
    private int salorcpid;
    private double countWithdraw;

    /**
     * Returns the stored double unchanged. No total is computed here; the value comes only from
     * setCountWithdraw.
     */
    public double getCountWithdraw() {
        return countWithdraw;
    }

    public void setCountWithdraw(double countWithdraw) {
        this.countWithdraw = countWithdraw;
    }

    public String getCreatuser() {
        return creatuser;
    }

    public void setCreatuser(String creatuser) {
        this.creatuser = creatuser;
    }

    public int getSalorcpid() {
        return salorcpid;
    }

    public void setSalorcpid(int salorcpid) {
        this.salorcpid = salorcpid;
    }


    public long getCreattime() {
        return creattime;
    }

    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public Object getBillemail() {
        return billemail;
    }

    public void setBillemail(Object billemail) {
        this.billemail = billemail;
    }


    public int getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(int firstResult) {
        this.firstResult = firstResult;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }



    public int getFinancialid() {
        return financialid;
    }

    public void setFinancialid(int financialid) {
        this.financialid = financialid;
    }

    public Object getIdencode() {
        return idencode;
    }

    public void setIdencode(Object idencode) {
        this.idencode = idencode;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public Object getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(Object maxResult) {
        this.maxResult = maxResult;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }
}
