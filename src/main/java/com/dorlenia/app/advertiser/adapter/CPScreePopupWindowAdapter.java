/*
 * Reuses the sort popup's row adapter unchanged for the CP list's sort popup, adding no behaviour.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;

/**
 * CP列表排序弹出框的适配器：与节目列表的排序弹出框相同
 */
public class CPScreePopupWindowAdapter extends ProgramPopupWindowAdapter {

    public CPScreePopupWindowAdapter(Context context) {
        super(context);
    }
}
