/*
 * Holds beforeprogid, programid, imageurl, videourl and videotitle for one video record, along
 * with the same six paging fields as InvoiceHistoryData and ProgramTypeData. Every member is a
 * plain field with a getter and setter and no logic.
 */
package com.dorlenia.app.advertiser.bean;

public class ProgramVideoPlayBackData {

    private Object page;
    private Object pageSize;
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    /**
     * beforeprogid and programid are separate ints with nothing tying them together, and both read
     * 0 until set.
     */
    private int beforeprogid;
    private int programid;
    private String imageurl;
    /**
     * videourl is an Object while imageurl is a String, so a caller must check for null and cast
     * before using videourl as text.
     */
    private Object videourl;
    private String videotitle;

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

    public int getBeforeprogid() {
        return beforeprogid;
    }

    public void setBeforeprogid(int beforeprogid) {
        this.beforeprogid = beforeprogid;
    }

    public int getProgramid() {
        return programid;
    }

    public void setProgramid(int programid) {
        this.programid = programid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public Object getVideourl() {
        return videourl;
    }

    public void setVideourl(Object videourl) {
        this.videourl = videourl;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }
}
