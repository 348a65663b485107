/*
 * Plain holder for a five-key reply whose sample in the class comment reports a successful
 * replacement and gives an image file name under logourl. Each field has a matching getter and
 * setter.
 */
package com.dorlenia.app.advertiser.bean;

public class AdvertiserHeadImgData {

    /**
     * msg : 更换成功
     * salecpid : 5028
     * code : 1
     * logourl : a14b0f6b6fd5425aaf4b129227946a1c.jpg
     * status : true
     */

    private String msg;
    private int salecpid;
    /**
     * code is typed as text although the sample shows 1, so test it with "1".equals(getCode())
     * rather than as a number.
     */
    private String code;
    private String logourl;
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSalecpid() {
        return salecpid;
    }

    public void setSalecpid(int salecpid) {
        this.salecpid = salecpid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
