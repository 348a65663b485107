/*
 * Callback given a day number, which HuaCalendarView passes on to its CalendarViewAdapter.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * 签到数据回调
 *
 */
public interface onClickSignInCallBack {
    void onSucess(int day);
}
