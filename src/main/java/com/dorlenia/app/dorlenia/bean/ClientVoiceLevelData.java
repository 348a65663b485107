/*
 * Plain mutable record of one user's identity application plus their activity counters, read and
 * written only through one getter/setter pair per field, with no checks or derived values. Many
 * field names (contact_name, contact_phone, company_name, business_license_url, apply_reason,
 * user_identity_status, user_identity_type, user_id) match the pName values in FactoryLoginParams
 * and JustApplyParams. Those request classes hold every value as a String, so numbers copied
 * between them need converting.
 */
package com.dorlenia.app.dorlenia.bean;

/**
 * Has only the implicit no-argument constructor, so every field starts at its Java default: null
 * for Strings, 0 for the int and long fields.
 */
public class ClientVoiceLevelData {
    private String contact_name;
    private String contact_phone;
    /**
     * Timestamps are long while every counter is int; a counter over Integer.MAX_VALUE would wrap
     * to a negative number.
     */
    private long create_time;
    //赞数
    private int voc_like_number;

    //营业执照图片
    private String business_license_url;
    //更新时间
    private long update_time;
    /**
     * Kept as a raw int with no named constants; an unset object reports 0, which cannot be told
     * apart from a real status of 0.
     */
    private int user_identity_status;

    //申请理由
    private String apply_reason;
    /**
     * Held as an int here, while ClientVoiceLevelParams and the other request classes carry
     * user_id as a String.
     */
    private int user_id;
    private int user_identity_type;
    private String company_name;

    /**
     * Paired with voc_shared_number, in the same way voc_be_like_number pairs with
     * voc_like_number.
     */
    private int voc_be_shared_number;

    //验证数
    private int voc_verified_number;

    private int voc_shared_number;

    /**
     * Separate from user_id; the two are set independently and nothing here links them.
     */
    private int id;
    //被点赞数
    private int voc_be_like_number;

    /**
     * Getters return the stored value or reference as is, and setters accept null or any number
     * without checking it.
     */
    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getVoc_like_number() {
        return voc_like_number;
    }

    public void setVoc_like_number(int voc_like_number) {
        this.voc_like_number = voc_like_number;
    }

    public String getBusiness_license_url() {
        return business_license_url;
    }

    public void setBusiness_license_url(String business_license_url) {
        this.business_license_url = business_license_url;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getUser_identity_status() {
        return user_identity_status;
    }

    public void setUser_identity_status(int user_identity_status) {
        this.user_identity_status = user_identity_status;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_identity_type() {
        return user_identity_type;
    }

    public void setUser_identity_type(int user_identity_type) {
        this.user_identity_type = user_identity_type;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getVoc_be_shared_number() {
        return voc_be_shared_number;
    }

    public void setVoc_be_shared_number(int voc_be_shared_number) {
        this.voc_be_shared_number = voc_be_shared_number;
    }

    public int getVoc_verified_number() {
        return voc_verified_number;
    }

    public void setVoc_verified_number(int voc_verified_number) {
        this.voc_verified_number = voc_verified_number;
    }

    public int getVoc_shared_number() {
        return voc_shared_number;
    }

    public void setVoc_shared_number(int voc_shared_number) {
        this.voc_shared_number = voc_shared_number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVoc_be_like_number() {
        return voc_be_like_number;
    }

    public void setVoc_be_like_number(int voc_be_like_number) {
        this.voc_be_like_number = voc_be_like_number;
    }
}
