package com.dorlenia.app.flow.listener;

/**
 * @description本接口的实现类表示：点击查看流水号
 */
public interface SeeSerialNumberListener {
    /**
     * @description 点击查看流水号,不要求回调
     *
     * @param position 用户点中的流水号所在的行
     */
    void lookOver(int position);
}
