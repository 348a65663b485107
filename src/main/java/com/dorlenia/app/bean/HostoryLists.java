/*
 * A search-history row. The empty constructor lets the table library create rows, and id stays 0
 * until a row is stored.
 */
package com.dorlenia.app.bean;

/**
 * 搜索历史（DbUtils表），id为自增主键
 */
public class HostoryLists {
    private int id;
    private String text;

    public HostoryLists() {
    }

    public HostoryLists(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
