/*
 * Same envelope as DorleniaData, except that message is already a list of untyped elements.
 */
package com.dorlenia.app.dorlenia.bean;

import java.util.List;

/**
 * NewVideo接口返回的外层数据，message为列表
 */
public class DorleniaListData {
    private String error;
    private List<Object> message;

    public String getError() {
        return error;
    }

    public List<Object> getMessage() {
        return message;
    }
}
