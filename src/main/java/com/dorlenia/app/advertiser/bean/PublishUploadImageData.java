package com.dorlenia.app.advertiser.bean;

/**
 * 上传图片的返回：code为"2000"时data为图片地址
 */
public class PublishUploadImageData {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
