/*
 * Official media entry with an id and a name. It also keeps a selection flag that the screen
 * toggles locally.
 */
package com.dorlenia.app.dorlenia.bean;

/**
 * 官方媒体/分类的一项：名称和是否选中
 */
public class OfficialData {
    private String id;
    private String name;
    /**
     * Kept by the screen through setSelected; it is not needed in the server data.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
