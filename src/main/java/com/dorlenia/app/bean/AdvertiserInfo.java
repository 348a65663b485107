package com.dorlenia.app.bean;

/**
 * 广告主的用户信息 (cpsalecp/getMapById 的 data, 存在 "advertiser_info" 中)
 */
public class AdvertiserInfo {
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

    public void setSalecpid(int salecpid) {
        this.salecpid = salecpid;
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

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPribusiness() {
        return pribusiness;
    }

    public void setPribusiness(String pribusiness) {
        this.pribusiness = pribusiness;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
}
