/*
 * Holds one search record plus paging and sorting settings as plain mutable data, using lower-case
 * field names. The listing fields cover an id, type codes, a name, intro, image address, a double
 * price and integer audience codes. Alongside them sit audit fields, a sort type, and page, page
 * size, first result, max result and ids. Several of these are typed Object, so any value, null
 * included, can be stored, and callers must cast what they read. Getters and setters pass
 * references or primitives straight through with no checks.
 */
package com.dorlenia.app.advertiser.bean;

public class SearchWechatData {

    private int wechatprogid;
    private int cptype;
    private int cpid;
    private int wechattype;
    private String progname;
    private String progintro;
    /**
     * A price as a double; an unset record reads 0.0, which cannot be told apart from a real zero
     * price.
     */
    private double wechatpay;
    private String imageurl;
    /**
     * progtype and progleixing are separate int fields, and nothing here links them or checks one
     * against the other.
     */
    private int progtype;
    private int sex;
    private int agelevel;
    private int terminal;
    private int incomelevel;
    private int citylevel;
    private int buypower;
    private int people;
    private int interest;
    private int state;
    /**
     * A primitive long, so an unset creattime is 0 rather than null, while the update time beside
     * it is an Object.
     */
    private long creattime;
    /**
     * Typed Object, so the getter promises no type: a caller needs an instanceof check or a cast,
     * and a wrong cast throws ClassCastException.
     */
    private Object updatetime;
    private Object creatuser;
    private Object updateuser;
    private int latestshow;
    /**
     * Also an Object, unlike the int shelves in SearchGuanguangData, so the same cast rule applies
     * when reading it.
     */
    private Object shelves;
    private int progleixing;
    /**
     * page and pageSize are Object, so null is a possible value, and unboxing either to int
     * without a null check throws NullPointerException.
     */
    private Object page;
    private Object pageSize;
    /**
     * The only primitive among the paging fields, so it defaults to 0 while maxResult defaults to
     * null.
     */
    private int firstResult;
    private Object maxResult;
    /**
     * A primitive int sort code with default 0; this class defines no meaning for any code.
     */
    private int sortType;
    /**
     * An Object, so it can hold a list, an array or a string; nothing here fixes which.
     */
    private Object ids;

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

    public int getWechatprogid() {
        return wechatprogid;
    }

    public void setWechatprogid(int wechatprogid) {
        this.wechatprogid = wechatprogid;
    }

    public int getCptype() {
        return cptype;
    }

    public void setCptype(int cptype) {
        this.cptype = cptype;
    }

    public int getCpid() {
        return cpid;
    }

    public void setCpid(int cpid) {
        this.cpid = cpid;
    }

    public int getWechattype() {
        return wechattype;
    }

    public void setWechattype(int wechattype) {
        this.wechattype = wechattype;
    }

    public String getProgname() {
        return progname;
    }

    public void setProgname(String progname) {
        this.progname = progname;
    }

    public String getProgintro() {
        return progintro;
    }

    public void setProgintro(String progintro) {
        this.progintro = progintro;
    }

    public double getWechatpay() {
        return wechatpay;
    }

    public void setWechatpay(double wechatpay) {
        this.wechatpay = wechatpay;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public int getProgtype() {
        return progtype;
    }

    public void setProgtype(int progtype) {
        this.progtype = progtype;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAgelevel() {
        return agelevel;
    }

    public void setAgelevel(int agelevel) {
        this.agelevel = agelevel;
    }

    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public int getIncomelevel() {
        return incomelevel;
    }

    public void setIncomelevel(int incomelevel) {
        this.incomelevel = incomelevel;
    }

    public int getCitylevel() {
        return citylevel;
    }

    public void setCitylevel(int citylevel) {
        this.citylevel = citylevel;
    }

    public int getBuypower() {
        return buypower;
    }

    public void setBuypower(int buypower) {
        this.buypower = buypower;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public int getLatestshow() {
        return latestshow;
    }

    public void setLatestshow(int latestshow) {
        this.latestshow = latestshow;
    }

    public Object getShelves() {
        return shelves;
    }

    public void setShelves(Object shelves) {
        this.shelves = shelves;
    }

    public int getProgleixing() {
        return progleixing;
    }

    public void setProgleixing(int progleixing) {
        this.progleixing = progleixing;
    }
}
