/*
 * Callback asking its implementer to remove the date at a given child position.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * 日期选择选中时间后
 */
public interface SubscribeRemoveTimeListener {
    void removeDate(int childPosition);
}
