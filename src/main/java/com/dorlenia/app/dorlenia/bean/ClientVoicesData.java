/*
 * A voice item with two shapes: a named option that can be selected, built from a name and a flag,
 * or a single text line, built from url alone.
 */
package com.dorlenia.app.dorlenia.bean;

/**
 * 客户之声里的标签/筛选项：名称、是否选中，或一行文字（url）
 */
public class ClientVoicesData {
    private String name;
    private boolean selected;
    private String url;

    public ClientVoicesData(String url) {
        this.url = url;
    }

    public ClientVoicesData(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns false for items built from a url alone.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }
}
