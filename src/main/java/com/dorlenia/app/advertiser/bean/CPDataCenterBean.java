/*
 * Plain holder for one record of report figures tied to a cpid, with paging and sorting fields
 * that are null or 0 in the sample. Every field is read and written only through its getter and
 * setter, and none of them checks its value.
 */
package com.dorlenia.app.advertiser.bean;

public class CPDataCenterBean {

    /**
     * videomonreport : 48542.54
     * page : null
     * pageSize : null
     * firstResult : 0
     * maxResult : null
     * sortType : 0
     * ids : null
     * saledatacenterid : 5028
     * cpid : 5028
     * videoreport : 2001
     * wechatreport : 2001
     * twitterreport : 3220.24
     * bannerreport : 888
     * lowervideoreport : 144
     * lowertwitterfans : 6436
     * creattime : null
     * creatuser : null
     */

    private String videomonreport;
    /**
     * page, pageSize, maxResult and ids are declared as Object because the sample only ever shows
     * null for them. Whatever value is stored comes back unchanged, so check its runtime type
     * before casting it.
     */
    private Object page;
    private Object pageSize;
    /**
     * firstResult and sortType are primitives, so a missing key leaves them at 0, which looks the
     * same as the sample's explicit 0.
     */
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    /**
     * The sample sets saledatacenterid and cpid to the same 5028, but the code keeps them as two
     * independent ints and nothing links them.
     */
    private int saledatacenterid;
    private int cpid;
    /**
     * The report figures are kept as text even where the sample shows decimals, such as
     * twitterreport 3220.24. Parse them with new BigDecimal(...) or Double.parseDouble(...) before
     * doing arithmetic, and expect null when a key was never set.
     */
    private String videoreport;
    private String wechatreport;
    private String twitterreport;
    private String bannerreport;
    private String lowervideoreport;
    private String lowertwitterfans;
    /**
     * creattime and creatuser are null in the sample, so their Object type fixes no format. Cast
     * them only after an instanceof check.
     */
    private Object creattime;
    private Object creatuser;

    public String getVideomonreport() {
        return videomonreport;
    }

    public void setVideomonreport(String videomonreport) {
        this.videomonreport = videomonreport;
    }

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

    public int getSaledatacenterid() {
        return saledatacenterid;
    }

    public void setSaledatacenterid(int saledatacenterid) {
        this.saledatacenterid = saledatacenterid;
    }

    public int getCpid() {
        return cpid;
    }

    public void setCpid(int cpid) {
        this.cpid = cpid;
    }

    public String getVideoreport() {
        return videoreport;
    }

    public void setVideoreport(String videoreport) {
        this.videoreport = videoreport;
    }

    public String getWechatreport() {
        return wechatreport;
    }

    public void setWechatreport(String wechatreport) {
        this.wechatreport = wechatreport;
    }

    public String getTwitterreport() {
        return twitterreport;
    }

    public void setTwitterreport(String twitterreport) {
        this.twitterreport = twitterreport;
    }

    public String getBannerreport() {
        return bannerreport;
    }

    public void setBannerreport(String bannerreport) {
        this.bannerreport = bannerreport;
    }

    public String getLowervideoreport() {
        return lowervideoreport;
    }

    public void setLowervideoreport(String lowervideoreport) {
        this.lowervideoreport = lowervideoreport;
    }

    public String getLowertwitterfans() {
        return lowertwitterfans;
    }

    public void setLowertwitterfans(String lowertwitterfans) {
        this.lowertwitterfans = lowertwitterfans;
    }

    public Object getCreattime() {
        return creattime;
    }

    public void setCreattime(Object creattime) {
        this.creattime = creattime;
    }

    public Object getCreatuser() {
        return creatuser;
    }

    public void setCreatuser(Object creatuser) {
        this.creatuser = creatuser;
    }
}
