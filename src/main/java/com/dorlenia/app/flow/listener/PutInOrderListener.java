package com.dorlenia.app.flow.listener;

/**
 * @description本接口的实现类表示：想在订单确认界面放入订单
 */
public interface PutInOrderListener {
    /**
     * @description 想在订单确认界面放入订单，不要求回调
     */
    void onClick();
}
