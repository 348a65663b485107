/*
 * Mutable calendar cell with a date string, its position and a selected flag. Every field has a
 * setter and there is no constructor, so instances are built empty and filled field by field.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * 日历控件的一格：日期（yyyy-MM-dd，星期标题格没有日期），位置，是否选中
 */
public class ServiceDateSelectData {
    private String day;
    private int position;
    private boolean selected;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
