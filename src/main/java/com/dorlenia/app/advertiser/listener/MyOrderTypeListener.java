/*
 * Callback reporting a clicked order type id together with its list position.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * 服务订单列表类型点击监听
 *
 */
public interface MyOrderTypeListener {

    void orderTypeClick(int typeId,int position);


}
