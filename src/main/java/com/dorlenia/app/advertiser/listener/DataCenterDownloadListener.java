package com.dorlenia.app.advertiser.listener;

/**
 * 数据中心列表下载
 */
public interface DataCenterDownloadListener {
    /**
     * position is the report number (DataCenter.getPosition) of the row whose download was tapped.
     */
    void DownloadClick(int position);
}
