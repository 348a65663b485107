/*
 * Plain mutable holder for a company's application details: name, region code, phone and
 * extension, mailing address, channel and introduction, program type and its description, type,
 * review flag and four further text fields. Every field is a String that starts as null, and each
 * accessor reads or writes it directly, with no checks, trimming or defaults.
 */
package com.dorlenia.app.flow.bean;

public class ApplyFlowCompanyData
{
    private String compname;//		公司名称
    private String areacode;//		省市区代码
    private String tel;//电话号码
    /**
     * Stored apart from tel; nothing here joins the two.
     */
    private String suffixno;//分机
    private String ed;//邮寄地址
    private String cpchannel;//	cp渠道
    private String cpintro;//	cp简介
    private String progtype;//	节目类型
    private String progintro;//	节目类型介绍
    private String cptype;//	cp类型
    /**
     * Kept as text rather than a boolean, so callers compare string values to tell whether review
     * has happened.
     */
    private String isreview;//是否审核过
    /**
     * These four fields carry no notes; their accessors, like the rest, accept null or empty text
     * unchanged.
     */
    private String contact;
    private String mp;
    private String idencode;
    private String wechatno;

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

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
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

    public String getProgtype() {
        return progtype;
    }

    public void setProgtype(String progtype) {
        this.progtype = progtype;
    }

    public String getProgintro() {
        return progintro;
    }

    public void setProgintro(String progintro) {
        this.progintro = progintro;
    }

    public String getCptype() {
        return cptype;
    }

    public void setCptype(String cptype) {
        this.cptype = cptype;
    }

    public String getIsreview() {
        return isreview;
    }

    /**
     * No validation: any string, including null, overwrites the previous value.
     */
    public void setIsreview(String isreview) {
        this.isreview = isreview;
    }
}
