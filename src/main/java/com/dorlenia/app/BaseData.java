/*
 * Holds the outer fields shared by API responses and exposes them only through getters; with no
 * setters or constructor arguments, only reflection can fill them.
 */
package com.dorlenia.app;

/**
 * 接口返回的公共外层数据：code和data
 */
public class BaseData {
    private String code;
    private Object data;
    private int responsePk;
    private int idencode;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public int getResponsePk() {
        return responsePk;
    }

    public int getIdencode() {
        return idencode;
    }
}
