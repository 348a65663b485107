/*
 * Holds a detail page's tab label and a selected flag. Only the flag can change after
 * construction.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * 节目详情顶部导航标签：名称和是否选中
 */
public class ProgramDetailTitleData {
    private String name;
    private boolean select;

    public ProgramDetailTitleData(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
