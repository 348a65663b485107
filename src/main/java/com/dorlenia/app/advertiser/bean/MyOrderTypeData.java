package com.dorlenia.app.advertiser.bean;

/**
 * One order-state tab: its text, whether it is the chosen tab, and the book status it asks for
 * (-1 for all).
 */
public class MyOrderTypeData {

    private String name;
    private boolean isSelect;
    private int bookstatus;

    public MyOrderTypeData(String name, boolean isSelect, int bookstatus) {
        this.name = name;
        this.isSelect = isSelect;
        this.bookstatus = bookstatus;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getBookstatus() {
        return bookstatus;
    }
}
