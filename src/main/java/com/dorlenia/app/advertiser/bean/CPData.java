package com.dorlenia.app.advertiser.bean;

/**
 * CP列表类型弹出框的一项：名称和是否选中
 */
public class CPData {
    private String name;
    private boolean selected;

    public CPData(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
