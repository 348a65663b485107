/*
 * Callback pair that lets a caller turn swipe handling off or back on.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * 控制侧滑是否可用
 *
 */
public interface OnSwipeIsValidListener {
    void setSwipeEnabledFalse();//侧滑失效
    void setSwipeEnabledTrue();//侧滑有效
}
