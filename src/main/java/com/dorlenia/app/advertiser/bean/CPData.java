/*
 * A ScreeData for CP type options, so the shared popup adapter can list it.
 */
package com.dorlenia.app.advertiser.bean;

/**
 * CP列表类型弹出框的一项：名称和是否选中，同排序弹出框的ScreeData
 */
public class CPData extends ScreeData {

    public CPData(String name, boolean selected) {
        super(name, selected);
    }
}
