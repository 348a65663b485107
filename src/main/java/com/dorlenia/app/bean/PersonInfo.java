/*
 * A lazily created, process-wide holder for the signed-in user's profile. getInstance returns the
 * same object each time, so every screen that reads or writes it sees the changes made by the
 * others. Only getInstance is synchronized; the getters and setters are not.
 */
package com.dorlenia.app.bean;

import android.graphics.Bitmap;

/*****************
 * 当前登录用户的个人信息(单例)
 *******************/
public class PersonInfo {
    /**
     * Static, so the held profile, including the logo Bitmap, lives as long as the process unless
     * replaced.
     */
    static PersonInfo personInfo;
    private String provice;
    private String city;
    private String nickName;
    private String email;
    private String shortIntroduce;
    private String phoneNumber;
    private String profile_image_url;
    /** 头像 */
    private Bitmap logo;

    /**
     * Private, so instances come only from getInstance.
     */
    private PersonInfo() {

    }

    /**
     * synchronized stops two threads from each creating an instance on the first call.
     */
    public static synchronized PersonInfo getInstance() {
        if (personInfo == null) {
            personInfo = new PersonInfo();
        }
        return personInfo;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShortIntroduce() {
        return shortIntroduce;
    }

    public void setShortIntroduce(String shortIntroduce) {
        this.shortIntroduce = shortIntroduce;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }
}
