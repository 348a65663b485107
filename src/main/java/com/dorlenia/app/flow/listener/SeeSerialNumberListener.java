package com.dorlenia.app.flow.listener;

/**
 * @description本接口的实现类表示：点击查看流水号
 */
public interface SeeSerialNumberListener {
    /**
     * @description 点击查看流水号,不要求回调
     *
     * @param serialNumber 用户点中的流水号
     */
    void lookOver(int serialNumber);
}
