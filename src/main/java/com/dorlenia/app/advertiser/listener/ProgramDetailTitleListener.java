/*
 * Single-method callback that passes the group id of a clicked detail title.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * 项目明细 详情被点击和点击动画完成后监听接口
 *
 */
public interface ProgramDetailTitleListener {
    void titleListener(int groupId);
}
