package com.dorlenia.app;

/**
 * 接口返回的公共外层数据：code和data
 */
public class BaseData {
    private String code;
    private Object data;
    private String responsePk;
    private String idencode;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getResponsePk() {
        return responsePk;
    }

    public String getIdencode() {
        return idencode;
    }
}
