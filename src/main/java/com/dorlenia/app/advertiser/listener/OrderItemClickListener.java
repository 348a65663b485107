/*
 * Single-method callback reporting which group position had a second-level item clicked.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * 我的-项目订单-列表中二级列表被点击后执行方法接口
 *
 */
public interface OrderItemClickListener {
    void onItemClick(int groupPostion);//点击哪个分组
}
