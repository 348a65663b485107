/*
 * Read-only holder of an image upload reply: its code and its data string.
 */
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

    public String getData() {
        return data;
    }
}
