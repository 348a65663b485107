/*
 * Groups three independent records of plain values under one holder, with a getter and setter for
 * each record. Each record is a public static nested class, so it can be created and filled
 * without an outer instance. No method computes, checks or converts anything: each setter stores
 * its argument as given, and each getter returns the stored reference or primitive. The nested
 * classes reuse several member names with different declared types, so moving a value from one
 * record to another may need a cast or a conversion. Nothing is synchronized, so an instance
 * shared between threads needs outside coordination.
 */
package com.dorlenia.app.flow.bean;

/**
 * Built through the implicit no-argument constructor, so all three references start as null. A
 * caller reading getFinancialMap, getInfoMap or getAddrMap before the matching setter has run gets
 * null and must check for it.
 */
public class ClearingInfoData {

    /**
     * The setters keep the passed object itself rather than a copy. A change made later through
     * that same reference is therefore visible through this holder, and the reverse is also true.
     */
    private FinancialMapBean financialMap;
    private InfoMapBean infoMap;
    private AddrMapBean addrMap;

    public FinancialMapBean getFinancialMap() {
        return financialMap;
    }

    /**
     * Accepts null, which puts this part of the holder back into its unfilled state; no check
     * rejects it.
     */
    public void setFinancialMap(FinancialMapBean financialMap) {
        this.financialMap = financialMap;
    }

    public InfoMapBean getInfoMap() {
        return infoMap;
    }

    /**
     * Replaces any earlier InfoMapBean outright; nothing is merged field by field.
     */
    public void setInfoMap(InfoMapBean infoMap) {
        this.infoMap = infoMap;
    }

    public AddrMapBean getAddrMap() {
        return addrMap;
    }

    /**
     * Like the other two setters, this one does not link the stored record back to the holder. An
     * AddrMapBean can sit in several holders at once and be changed through any of them.
     */
    public void setAddrMap(AddrMapBean addrMap) {
        this.addrMap = addrMap;
    }

    /**
     * Holds only fields and their accessors, with no equals, hashCode or toString of its own. Two
     * instances holding the same values are therefore unequal under equals, and they print in the
     * default Object form.
     */
    public static class FinancialMapBean {

        /**
         * balance is a binary double, so a decimal amount such as 0.1 is stored as its nearest
         * double. Sums of several amounts can then differ from the exact decimal total in the last
         * digits.
         */
        private double balance;
        private String bank;
        private String bankaccount;
        private String bankname;
        /**
         * billemail and the other Object fields accept a value of any type. A reader has to test
         * it with instanceof or cast it, and a wrong cast fails at run time with
         * ClassCastException.
         */
        private Object billemail;
        /**
         * creattime and updatetime are long and start at 0 when never set, so an unset time cannot
         * be told apart from a stored 0.
         */
        private long creattime;
        private String creatuser;
        /**
         * The int fields financialid, salorcpid, firstResult and sortType start at 0. An instance
         * whose setters were never called therefore reports 0 for them rather than an absent
         * value.
         */
        private int financialid;
        private int firstResult;
        private String idencode;
        private Object ids;
        private Object iscporsalecp;
        /**
         * maxResult, page and pageSize are Object while firstResult is an int. Before anything is
         * set, the three Object fields read null and firstResult reads 0.
         */
        private Object maxResult;
        private Object page;
        private Object pageSize;
        private int salorcpid;
        private int sortType;
        private String tel;
        private long updatetime;
        private String updateuser;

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

        /**
         * Returns whatever object was stored, unchanged, or null if setBillemail was never called
         * or was given null.
         */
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

        public Object getIscporsalecp() {
            return iscporsalecp;
        }

        public void setIscporsalecp(Object iscporsalecp) {
            this.iscporsalecp = iscporsalecp;
        }

        public String getIdencode() {
            return idencode;
        }

        public void setIdencode(String idencode) {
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

        /**
         * Returns the double exactly as stored, with no rounding or formatting, so display code
         * must pick its own scale.
         */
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

        /**
         * ids is declared Object, so a collection, an array or a single value can be stored here
         * alike. The caller that reads it must know which kind was put in.
         */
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

        /**
         * Returns the raw long with no unit conversion; whatever scale the setter was given comes
         * back the same.
         */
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

    /**
     * Declares creattime, creatuser, idencode, updatetime and updateuser as Object. In
     * FinancialMapBean the two times are long and the other three are String. iscporsalecp is an
     * int here but an Object in FinancialMapBean.
     */
    public static class InfoMapBean {

        private String account;
        private String accountname;
        private String bankname;
        private String bankpermits;
        /**
         * Because creattime is Object, a stored number comes back boxed, as whatever wrapper type
         * the caller passed in. It must be cast and unboxed before any arithmetic.
         */
        private Object creattime;
        private Object creatuser;
        /**
         * detailtype, invoicetype, invoiceinfoid, iscporsalecp, salecpid, firstResult and sortType
         * are int, so each reads 0 until it is set.
         */
        private int detailtype;
        private String email;
        private int firstResult;
        private String goodsname;
        private Object idencode;
        private Object ids;
        private String invoicehead;
        private int invoiceinfoid;
        private Object invoicerule;
        private int invoicetype;
        private String iscomorper;
        private int iscporsalecp;
        private String licenceurl;
        private Object maxResult;
        private Object page;
        private Object pageSize;
        private String registeredaddr;
        private String registeredphone;
        private int salecpid;
        private int sortType;
        private String taxno;
        private String taxpayer;
        private Object updatetime;
        private Object updateuser;

        public int getDetailtype() {
            return detailtype;
        }

        public void setDetailtype(int detailtype) {
            this.detailtype = detailtype;
        }

        public String getRegisteredphone() {
            return registeredphone;
        }

        public void setRegisteredphone(String registeredphone) {
            this.registeredphone = registeredphone;
        }

        /**
         * invoicerule is Object, so the getter gives no type information; a reader must cast it to
         * the type that the writer stored.
         */
        public Object getInvoicerule() {
            return invoicerule;
        }

        public void setInvoicerule(Object invoicerule) {
            this.invoicerule = invoicerule;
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

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public int getInvoicetype() {
            return invoicetype;
        }

        public void setInvoicetype(int invoicetype) {
            this.invoicetype = invoicetype;
        }

        public int getInvoiceinfoid() {
            return invoiceinfoid;
        }

        public void setInvoiceinfoid(int invoiceinfoid) {
            this.invoiceinfoid = invoiceinfoid;
        }

        public String getBankpermits() {
            return bankpermits;
        }

        public void setBankpermits(String bankpermits) {
            this.bankpermits = bankpermits;
        }

        /**
         * Returns a primitive int, so callers get 0 rather than null when no value was set.
         * FinancialMapBean.getIscporsalecp returns null in that case.
         */
        public int getIscporsalecp() {
            return iscporsalecp;
        }

        public void setIscporsalecp(int iscporsalecp) {
            this.iscporsalecp = iscporsalecp;
        }

        /**
         * Returns Object, whereas FinancialMapBean.getIdencode returns String. Code moving the
         * value between the two must cast it or call toString, and calling toString on null throws
         * NullPointerException.
         */
        public Object getIdencode() {
            return idencode;
        }

        public void setIdencode(Object idencode) {
            this.idencode = idencode;
        }

        public String getRegisteredaddr() {
            return registeredaddr;
        }

        public void setRegisteredaddr(String registeredaddr) {
            this.registeredaddr = registeredaddr;
        }

        public String getAccountname() {
            return accountname;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getSalecpid() {
            return salecpid;
        }

        public void setSalecpid(int salecpid) {
            this.salecpid = salecpid;
        }

        public Object getCreatuser() {
            return creatuser;
        }

        public void setCreatuser(Object creatuser) {
            this.creatuser = creatuser;
        }

        public Object getCreattime() {
            return creattime;
        }

        public void setCreattime(Object creattime) {
            this.creattime = creattime;
        }

        public String getTaxpayer() {
            return taxpayer;
        }

        public void setTaxpayer(String taxpayer) {
            this.taxpayer = taxpayer;
        }

        public String getInvoicehead() {
            return invoicehead;
        }

        public void setInvoicehead(String invoicehead) {
            this.invoicehead = invoicehead;
        }

        /**
         * Returns the String as stored; no check is made that it is well formed, and it is null
         * until set.
         */
        public String getLicenceurl() {
            return licenceurl;
        }

        public void setLicenceurl(String licenceurl) {
            this.licenceurl = licenceurl;
        }

        public Object getMaxResult() {
            return maxResult;
        }

        public void setMaxResult(Object maxResult) {
            this.maxResult = maxResult;
        }

        public String getIscomorper() {
            return iscomorper;
        }

        public void setIscomorper(String iscomorper) {
            this.iscomorper = iscomorper;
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

        public String getTaxno() {
            return taxno;
        }

        public void setTaxno(String taxno) {
            this.taxno = taxno;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        /**
         * Returns the stored reference unchanged, so an empty string and null stay distinct for
         * callers.
         */
        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public Object getUpdateuser() {
            return updateuser;
        }

        public void setUpdateuser(Object updateuser) {
            this.updateuser = updateuser;
        }
    }

    /**
     * Follows FinancialMapBean in holding creattime as a long, but follows InfoMapBean in holding
     * creatuser, updatetime and updateuser as Object. Copying updatetime into creattime therefore
     * needs a null check and unboxing first.
     */
    public static class AddrMapBean {

        private String area;
        private String city;
        private String contact;
        private long creattime;
        private Object creatuser;
        private String detailsaddr;
        private int firstResult;
        private Object ids;
        /**
         * invoiceaddrid, iscporsalecp and salecpid are int and read 0 before they are set.
         */
        private int invoiceaddrid;
        private int iscporsalecp;
        private Object maxResult;
        private String mp;
        private Object page;
        private Object pageSize;
        private String province;
        private int salecpid;
        private int sortType;
        private Object updatetime;
        private Object updateuser;

        /**
         * area, city, province and detailsaddr are stored as separate Strings. Nothing here joins
         * them into one value, so any combined form has to be built by the caller.
         */
        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getMp() {
            return mp;
        }

        public void setMp(String mp) {
            this.mp = mp;
        }

        public int getSalecpid() {
            return salecpid;
        }

        public void setSalecpid(int salecpid) {
            this.salecpid = salecpid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Object getCreatuser() {
            return creatuser;
        }

        public void setCreatuser(Object creatuser) {
            this.creatuser = creatuser;
        }

        /**
         * Returns a long, while getUpdatetime in this same class returns Object. Comparing the two
         * times needs a cast and unboxing of the second one first.
         */
        public long getCreattime() {
            return creattime;
        }

        public void setCreattime(long creattime) {
            this.creattime = creattime;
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

        public String getDetailsaddr() {
            return detailsaddr;
        }

        public void setDetailsaddr(String detailsaddr) {
            this.detailsaddr = detailsaddr;
        }

        public int getIscporsalecp() {
            return iscporsalecp;
        }

        public void setIscporsalecp(int iscporsalecp) {
            this.iscporsalecp = iscporsalecp;
        }

        /**
         * maxResult is Object and starts null, unlike the int firstResult, which starts at 0.
         */
        public Object getMaxResult() {
            return maxResult;
        }

        public void setMaxResult(Object maxResult) {
            this.maxResult = maxResult;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        /**
         * ids accepts any object; the getter returns exactly what was passed, or null.
         */
        public Object getIds() {
            return ids;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public Object getPage() {
            return page;
        }

        public void setPage(Object page) {
            this.page = page;
        }

        /**
         * A null result means the field was never set or was explicitly set to null; the two cases
         * look the same to the caller.
         */
        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public int getInvoiceaddrid() {
            return invoiceaddrid;
        }

        public void setInvoiceaddrid(int invoiceaddrid) {
            this.invoiceaddrid = invoiceaddrid;
        }

        public Object getUpdateuser() {
            return updateuser;
        }

        /**
         * Stores any object without checks, so the type held here depends entirely on what the
         * caller passed.
         */
        public void setUpdateuser(Object updateuser) {
            this.updateuser = updateuser;
        }
    }
}
