/*
 * Reuses the sort popup's row adapter unchanged for the CP type popup, so the chosen row shows in
 * orange.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;

/**
 * CP列表类型弹出框的适配器：与排序弹出框的行相同，选中的为橙色
 */
public class CPTypePopupWindowAdapter extends ProgramPopupWindowAdapter {

    public CPTypePopupWindowAdapter(Context context) {
        super(context);
    }
}
