/*
 * Outer reply of the NewVideo calls: the string "200" in error means success, and message holds
 * the payload untyped.
 */
package com.dorlenia.app.dorlenia.bean;

/**
 * NewVideo接口返回的外层数据：error为"200"时成功，message为具体内容
 */
public class DorleniaData {
    /**
     * Compared as the string "200", not as a number.
     */
    private String error;
    private Object message;

    public String getError() {
        return error;
    }

    public Object getMessage() {
        return message;
    }
}
