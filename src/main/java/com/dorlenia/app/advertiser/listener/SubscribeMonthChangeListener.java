/*
 * No-argument callback that HuaCalendarView calls after either month arrow is tapped.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * 月进度改变监听
 *
 */
public interface SubscribeMonthChangeListener {

    void monthChageListener();
}
