/*
 * Serializable holder for one cp profile with the same keys as CPDetailData, but with most counts,
 * codes and amounts declared as int, long, double or String instead of Object. The class comment's
 * sample, with updatetime in exponent notation and level 3, shows the reply shape that the fields
 * follow. Getters and setters only read and overwrite fields. An instance can be written to an
 * object stream only if every Object field holds a serializable value or null.
 */
package com.dorlenia.app.advertiser.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and reading an instance written before the change then
 * fails with InvalidClassException.
 */
public class CPInfoData implements Serializable {

    /**
     * page : null
     * pageSize : null
     * firstResult : 0
     * maxResult : null
     * sortType : 0
     * ids : null
     * cpid : 5028
     * idencode : null
     * wechatno : null
     * areacode : null
     * suffixno : null
     * ed : null
     * cpchannel : 39
     * cpintro : 美好的未来
     * progtype : null
     * progintro : null
     * cptype : 1
     * isreview : 0
     * creattime : null
     * updatetime : 1.483981421846E12
     * creatuser : null
     * updateuser : null
     * level : 3
     * sharing : 1
     * logourl : a14b0f6b6fd5425aaf4b129227946a1c.jpg
     * cpjianjie : null
     * updatenum : null
     * funsnum : null
     * videoavenum : 2001
     * twitteravenum : 2001
     * wechatavenum : 2001
     * progminpay : 3220.24
     * progmaxpay : 308433.04
     * intromyself : null
     */

    private Object page;
    /**
     * page, pageSize, maxResult and ids are Object and null in the sample. Serialization throws
     * NotSerializableException if any of them is set to a value whose class is not Serializable.
     */
    private Object pageSize;
    /**
     * firstResult and sortType read 0 when unset, the same as in the sample.
     */
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    private int cpid;
    private String contact;
    private String mp;
    /**
     * The fields from idencode through suffixno are String here, so an unset field stays null
     * rather than taking a typed default.
     */
    private String idencode;
    private String wechatno;
    private String compname;
    private String areacode;
    private String tel;
    private String suffixno;
    /**
     * ed is an int and reads 0 until it is set, so a null value cannot be stored in it.
     */
    private int ed;
    /**
     * cpchannel stays text although the sample value is 39, so compare it as a string.
     */
    private String cpchannel;
    private String cpintro;
    /**
     * progtype and progintro are null in the sample but typed int and String here, so progtype
     * reads 0 until it is set.
     */
    private int progtype;
    private String progintro;
    private int cptype;
    /**
     * isreview is 0 in the sample, and as an int it is also 0 when never set, so the two cases
     * look alike.
     */
    private int isreview;
    private Object creattime;
    /**
     * updatetime is a long because the sample value 1.483981421846E12 equals 1483981421846, far
     * above Integer.MAX_VALUE (2147483647), so an int field would overflow.
     */
    private long updatetime;
    private Object creatuser;
    private Object updateuser;
    /**
     * level is text: 3 in this sample and 10.1 in CPDetailData's sample. The same key can
     * therefore carry whole or decimal values, so parse it before any numeric comparison.
     */
    private String level;
    /**
     * sharing stays Object, 1 in the sample, and the same serialization rule applies to it as to
     * page.
     */
    private Object sharing;
    private String logourl;
    private Object cpjianjie;
    /**
     * updatenum and funsnum are ints and read 0 until set, although the sample leaves both null.
     */
    private int updatenum;
    private int funsnum;
    /**
     * The average counts are int here, 2001 each in the sample, whereas CPDetailData keeps them as
     * Object.
     */
    private int videoavenum;
    private int twitteravenum;
    private int wechatavenum;
    /**
     * progminpay and progmaxpay are doubles, 3220.24 and 308433.04 in the sample. Binary doubles
     * cannot hold every two-decimal amount exactly, so sums of many values may drift by small
     * fractions.
     */
    private double progminpay;
    private double progmaxpay;
    /**
     * intromyself remains Object and null in the sample, and it must hold a Serializable value or
     * null for the object to serialize.
     */
    private Object intromyself;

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

    public int getCpid() {
        return cpid;
    }

    public void setCpid(int cpid) {
        this.cpid = cpid;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getIdencode() {
        return idencode;
    }

    public void setIdencode(String idencode) {
        this.idencode = idencode;
    }

    public String getWechatno() {
        return wechatno;
    }

    public void setWechatno(String wechatno) {
        this.wechatno = wechatno;
    }

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSuffixno() {
        return suffixno;
    }

    public void setSuffixno(String suffixno) {
        this.suffixno = suffixno;
    }

    public int getEd() {
        return ed;
    }

    public void setEd(int ed) {
        this.ed = ed;
    }

    public String getCpchannel() {
        return cpchannel;
    }

    public void setCpchannel(String cpchannel) {
        this.cpchannel = cpchannel;
    }

    public String getCpintro() {
        return cpintro;
    }

    public void setCpintro(String cpintro) {
        this.cpintro = cpintro;
    }

    public int getProgtype() {
        return progtype;
    }

    public void setProgtype(int progtype) {
        this.progtype = progtype;
    }

    public String getProgintro() {
        return progintro;
    }

    public void setProgintro(String progintro) {
        this.progintro = progintro;
    }

    public int getCptype() {
        return cptype;
    }

    public void setCptype(int cptype) {
        this.cptype = cptype;
    }

    public int getIsreview() {
        return isreview;
    }

    public void setIsreview(int isreview) {
        this.isreview = isreview;
    }

    public Object getCreattime() {
        return creattime;
    }

    public void setCreattime(Object creattime) {
        this.creattime = creattime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Object getSharing() {
        return sharing;
    }

    public void setSharing(Object sharing) {
        this.sharing = sharing;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public Object getCpjianjie() {
        return cpjianjie;
    }

    public void setCpjianjie(Object cpjianjie) {
        this.cpjianjie = cpjianjie;
    }

    public int getUpdatenum() {
        return updatenum;
    }

    public void setUpdatenum(int updatenum) {
        this.updatenum = updatenum;
    }

    public int getFunsnum() {
        return funsnum;
    }

    public void setFunsnum(int funsnum) {
        this.funsnum = funsnum;
    }

    public int getVideoavenum() {
        return videoavenum;
    }

    public void setVideoavenum(int videoavenum) {
        this.videoavenum = videoavenum;
    }

    public int getTwitteravenum() {
        return twitteravenum;
    }

    public void setTwitteravenum(int twitteravenum) {
        this.twitteravenum = twitteravenum;
    }

    public int getWechatavenum() {
        return wechatavenum;
    }

    public void setWechatavenum(int wechatavenum) {
        this.wechatavenum = wechatavenum;
    }

    public double getProgminpay() {
        return progminpay;
    }

    public void setProgminpay(double progminpay) {
        this.progminpay = progminpay;
    }

    public double getProgmaxpay() {
        return progmaxpay;
    }

    public void setProgmaxpay(double progmaxpay) {
        this.progmaxpay = progmaxpay;
    }

    public Object getIntromyself() {
        return intromyself;
    }

    public void setIntromyself(Object intromyself) {
        this.intromyself = intromyself;
    }
}
