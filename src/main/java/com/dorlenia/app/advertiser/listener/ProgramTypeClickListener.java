/*
 * Callback reporting a click on a program type by group and child position.
 */
package com.dorlenia.app.advertiser.listener;

/**
 * Program 项目类型被点击后执行方法接口
 *
 */
public interface ProgramTypeClickListener {
    void onItemClick(int groupPostion, int childPostion);
}
