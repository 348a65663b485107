package com.dorlenia.app.advertiser.bean;

/**
 * One sort option of a list popup: its text and whether it is the chosen one.
 */
public class ScreeData {

    private String name;
    private boolean isSelected;

    public ScreeData(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
