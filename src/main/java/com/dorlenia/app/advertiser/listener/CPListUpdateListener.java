/*
 * Callback that hands its implementer a list of CPListData entries.
 */
package com.dorlenia.app.advertiser.listener;

import com.dorlenia.app.advertiser.bean.CPListData;

import java.util.List;

/**
 * 更新列表接口
 *
 */
public interface CPListUpdateListener {
    void updateList(List<CPListData> mList);
}
