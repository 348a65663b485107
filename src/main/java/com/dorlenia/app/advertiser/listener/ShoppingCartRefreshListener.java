/*
 * Callback asking for cart data to be refreshed at a group and child position.
 */
package com.dorlenia.app.advertiser.listener;

//购物车刷新数据监听接口
public interface ShoppingCartRefreshListener {
    void onRefreshListener(int groupPosition,int childPosition);
}
