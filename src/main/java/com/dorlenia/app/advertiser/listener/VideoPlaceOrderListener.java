package com.dorlenia.app.advertiser.listener;

/**
 * 列表项中若干Button点击监听事件
 *
 */
public interface VideoPlaceOrderListener {

    //条目点击事件监听
    void itemClick(int ClickId);

    //删除点击事件监听
    void itemDelListener(int deleId);

}
