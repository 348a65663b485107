/*
 * Checkbox state callbacks: oneSelelct carries a group id, and twoSelect adds a child id.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * 购物车选择框选择状态监听接口
 *
 */
public interface ShoppingCartSelectListener {

    void oneSelelct(boolean isSlect, int groupId);

    void twoSelect(boolean isSelect, int groupId, int childId);

}
