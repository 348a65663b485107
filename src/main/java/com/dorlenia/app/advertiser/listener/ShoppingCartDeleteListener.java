/*
 * Callback for deleting a cart entry, given its child and outer positions.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * 购物车删除监听接口
 *
 */
public interface ShoppingCartDeleteListener {
    void onClickDelete(int childPosition, int position);//购物车删除
}
