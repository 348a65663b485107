package com.dorlenia.app.advertiser.listener;

/**
 * 视频 列表 二级列表 点击事件监听接口
 *
 */
public interface VideoTrailerListener {

    /**
     * groupPosition and position locate the changed trailer entry.
     */
    void onTrailerChangeListener(int groupPosition, int position);

}
