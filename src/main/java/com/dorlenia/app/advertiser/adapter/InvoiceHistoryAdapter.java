/*
 * Fills ApplyRecordAdapter's shared row for an issued invoice. The lines are the programme name,
 * the courier number instead of an order number, the invoice amount from actualvalue, and the
 * creation time.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;

import com.dorlenia.app.advertiser.bean.InvoiceHistoryData;
import com.dorlenia.app.advertiser.util.Utils;

import java.util.List;

/**
 * 已开发票：节目名、快递单号、金额、开票时间
 */
public class InvoiceHistoryAdapter extends ApplyRecordAdapter<InvoiceHistoryData> {

    public InvoiceHistoryAdapter(Context context) {
        super(context, null);
    }

    public InvoiceHistoryAdapter(Context context, List<InvoiceHistoryData> list) {
        super(context, list);
    }

    /**
     * Each line is a fixed Chinese label plus the raw getter value, so the amount prints exactly
     * as the bean holds it.
     */
    @Override
    protected void bind(InvoiceHistoryData data, ViewHolder viewHolder) {
        viewHolder.tv_name.setText(data.getProgramname());
        viewHolder.tv_number.setText("快递单号：" + data.getLogisticsno());
        viewHolder.tv_money.setText("发票金额：" + data.getActualvalue() + " 元");
        viewHolder.tv_time.setText(Utils.getDate(data.getCreattime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
