/*
 * One cart group: a logo URL, its item list, and a group check flag that ShoppingCartFragment
 * keeps in step with its items' flags.
 */
package com.dorlenia.app.advertiser.bean;

import java.util.List;

/**
 * 购物车的一组：同一个CP的节目，CP的头像，以及整组是否选中
 */
public class ShoppingCartOneData {
    private String logourl;
    private List<ShoppingCartTwoData> dataList;
    private boolean isSelected;

    public String getLogourl() {
        return logourl;
    }

    public List<ShoppingCartTwoData> getDataList() {
        return dataList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
