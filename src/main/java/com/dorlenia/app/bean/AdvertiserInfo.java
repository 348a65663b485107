/*
 * Holds an advertiser's profile. Only logourl can change after the object is filled; every other
 * field has a getter alone. profession holds a code, not display text.
 */
package com.dorlenia.app.bean;

/**
 * 广告主的用户信息 (cpsalecp/getMapById 的 data, 存在 "advertiser_info" 中)
 */
public class AdvertiserInfo {
    /**
     * Stays 0 when no value was filled in.
     */
    private int salecpid;
    /** 联系人 */
    private String contact;
    /** 手机号 */
    private String mp;
    /** 公司名称 */
    private String compname;
    /** 行业, ConstantTable中的编号 */
    private String profession;
    /** 主营业务 */
    private String pribusiness;
    /** 头像地址 */
    private String logourl;

    public int getSalecpid() {
        return salecpid;
    }

    public String getContact() {
        return contact;
    }

    public String getMp() {
        return mp;
    }

    public String getCompname() {
        return compname;
    }

    public String getProfession() {
        return profession;
    }

    public String getPribusiness() {
        return pribusiness;
    }

    public String getLogourl() {
        return logourl;
    }

    /**
     * Replaces the stored avatar address on this same object.
     */
    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
}
