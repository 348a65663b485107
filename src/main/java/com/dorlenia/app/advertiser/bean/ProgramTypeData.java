/*
 * Holds constid, constcode, constvalue and consttype, plus a mutable isSelected flag and the same
 * six paging fields found in InvoiceHistoryData and ProgramVideoPlayBackData. Every list in
 * ProgramScreenData uses this type for its elements.
 */
package com.dorlenia.app.advertiser.bean;

public class ProgramTypeData {

    private Object page;
    private Object pageSize;
    private int firstResult;
    private Object maxResult;
    private int sortType;
    private Object ids;
    private int constid;
    private int constcode;
    private String constvalue;
    private String consttype;
    /**
     * The accessors isSelected() and setSelected(boolean) give this field the bean property name
     * selected, while tools that read fields directly see isSelected. The two kinds of mapping
     * therefore use different names for the same value.
     */
    private boolean isSelected;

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

    public int getConstid() {
        return constid;
    }

    public void setConstid(int constid) {
        this.constid = constid;
    }

    public int getConstcode() {
        return constcode;
    }

    public void setConstcode(int constcode) {
        this.constcode = constcode;
    }

    public String getConstvalue() {
        return constvalue;
    }

    public void setConstvalue(String constvalue) {
        this.constvalue = constvalue;
    }

    public String getConsttype() {
        return consttype;
    }

    public void setConsttype(String consttype) {
        this.consttype = consttype;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        // The parameter is named selected rather than isSelected, so the assignment does not need
        // this. to reach the field.
        isSelected = selected;
    }
}
