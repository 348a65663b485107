/*
 * Plain holder for one cp profile: identity, contact lines, channel and intro text, a rating, a
 * logo file name, average counts, a minimum and maximum pay amount, and paging fields. The field
 * names follow the keys of the reply sample in the class comment, where most values are null.
 * Every getter returns its field and every setter overwrites it without checks.
 */
package com.dorlenia.app.advertiser.bean;

public class CPDetailData {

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
     * compname : null
     * areacode : null
     * suffixno : null
     * ed : null
     * cpchannel : 39
     * cpintro : 美好的未来
     * progtype : null
     * progintro : null
     * cptype : 1
     * isreview : null
     * creattime : null
     * updatetime : null
     * creatuser : null
     * updateuser : null
     * level : 10.1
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
     * pageSize, maxResult and ids, like page above them, are Object because the sample gives only
     * null. Any value that is set comes back untouched, so callers must test its type before
     * casting.
     */
    private Object pageSize;
    /**
     * firstResult and sortType are primitives, so a missing key leaves 0, and that cannot be told
     * apart from an explicit 0.
     */
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    /**
     * cpid holds the numeric key, 5028 in the sample. As an int it reads 0 until it is set.
     */
    private int cpid;
    /**
     * contact, mp and tel have no entry in the class comment's sample. They are typed String, so
     * they stay null whenever nothing sets them.
     */
    private String contact;
    private String mp;
    /**
     * The fields from idencode to ed are null in the sample and are kept as Object, so their
     * runtime type depends on what is passed to the setter. CPInfoData declares the same keys as
     * String or int.
     */
    private Object idencode;
    private Object wechatno;
    private Object compname;
    private Object areacode;
    private String tel;
    private Object suffixno;
    private Object ed;
    /**
     * cpchannel is text even though the sample value is 39, so compare it as a string, for example
     * "39".equals(getCpchannel()).
     */
    private String cpchannel;
    private String cpintro;
    private Object progtype;
    private Object progintro;
    /**
     * cptype is an int, 1 in the sample, and like the other primitives it reads 0 if never set.
     */
    private int cptype;
    /**
     * The fields from isreview through updateuser are null in the sample and are kept as Object
     * with no fixed format.
     */
    private Object isreview;
    private Object creattime;
    private Object updatetime;
    private Object creatuser;
    private Object updateuser;
    /**
     * level is text although the sample is 10.1. This keeps the decimal digits exactly as
     * received, so parse it before comparing ratings as numbers.
     */
    private String level;
    /**
     * sharing is Object even though the sample gives 1, so a caller cannot assume it is an Integer
     * and should test the type before casting.
     */
    private Object sharing;
    /**
     * In the sample, logourl holds a bare file name with a .jpg extension and no host or path.
     */
    private String logourl;
    private Object cpjianjie;
    private Object updatenum;
    private Object funsnum;
    /**
     * The average counts videoavenum, twitteravenum and wechatavenum are Object although the
     * sample shows 2001 for each. To read one as a number, check instanceof Number and then call
     * intValue().
     */
    private Object videoavenum;
    private Object twitteravenum;
    private Object wechatavenum;
    /**
     * progminpay and progmaxpay are Object, 3220.24 and 308433.04 in the sample. Nothing here
     * checks that the first is below the second. To read them as numbers, check the type first,
     * then use something like ((Number) getProgminpay()).doubleValue().
     */
    private Object progminpay;
    private Object progmaxpay;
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

    public Object getIdencode() {
        return idencode;
    }

    public void setIdencode(Object idencode) {
        this.idencode = idencode;
    }

    public Object getWechatno() {
        return wechatno;
    }

    public void setWechatno(Object wechatno) {
        this.wechatno = wechatno;
    }

    public Object getCompname() {
        return compname;
    }

    public void setCompname(Object compname) {
        this.compname = compname;
    }

    public Object getAreacode() {
        return areacode;
    }

    public void setAreacode(Object areacode) {
        this.areacode = areacode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public Object getSuffixno() {
        return suffixno;
    }

    public void setSuffixno(Object suffixno) {
        this.suffixno = suffixno;
    }

    public Object getEd() {
        return ed;
    }

    public void setEd(Object ed) {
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

    public Object getProgtype() {
        return progtype;
    }

    public void setProgtype(Object progtype) {
        this.progtype = progtype;
    }

    public Object getProgintro() {
        return progintro;
    }

    public void setProgintro(Object progintro) {
        this.progintro = progintro;
    }

    public int getCptype() {
        return cptype;
    }

    public void setCptype(int cptype) {
        this.cptype = cptype;
    }

    public Object getIsreview() {
        return isreview;
    }

    public void setIsreview(Object isreview) {
        this.isreview = isreview;
    }

    public Object getCreattime() {
        return creattime;
    }

    public void setCreattime(Object creattime) {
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

    public Object getUpdatenum() {
        return updatenum;
    }

    public void setUpdatenum(Object updatenum) {
        this.updatenum = updatenum;
    }

    public Object getFunsnum() {
        return funsnum;
    }

    public void setFunsnum(Object funsnum) {
        this.funsnum = funsnum;
    }

    public Object getVideoavenum() {
        return videoavenum;
    }

    public void setVideoavenum(Object videoavenum) {
        this.videoavenum = videoavenum;
    }

    public Object getTwitteravenum() {
        return twitteravenum;
    }

    public void setTwitteravenum(Object twitteravenum) {
        this.twitteravenum = twitteravenum;
    }

    public Object getWechatavenum() {
        return wechatavenum;
    }

    public void setWechatavenum(Object wechatavenum) {
        this.wechatavenum = wechatavenum;
    }

    public Object getProgminpay() {
        return progminpay;
    }

    public void setProgminpay(Object progminpay) {
        this.progminpay = progminpay;
    }

    public Object getProgmaxpay() {
        return progmaxpay;
    }

    public void setProgmaxpay(Object progmaxpay) {
        this.progmaxpay = progmaxpay;
    }

    public Object getIntromyself() {
        return intromyself;
    }

    public void setIntromyself(Object intromyself) {
        this.intromyself = intromyself;
    }
}
