/*
 * Fills ApplyRecordAdapter's shared row for an order that can still get an invoice. It uses the
 * same layout as ContractApplyAdapter but reads through the camel-case getters of
 * InvoiceApplyData.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;

import com.dorlenia.app.advertiser.bean.InvoiceApplyData;
import com.dorlenia.app.advertiser.util.Utils;

import java.util.List;

/**
 * 可申请发票的订单：节目名、订单号、金额、下单时间
 */
public class InvoiceApplyAdapter extends ApplyRecordAdapter<InvoiceApplyData> {

    public InvoiceApplyAdapter(Context context) {
        super(context, null);
    }

    public InvoiceApplyAdapter(Context context, List<InvoiceApplyData> list) {
        super(context, list);
    }

    /**
     * The time is shown to the second via Utils.getDate.
     */
    @Override
    protected void bind(InvoiceApplyData data, ViewHolder viewHolder) {
        viewHolder.tv_name.setText(data.getProgName());
        viewHolder.tv_number.setText("订单号：" + data.getBookNo());
        viewHolder.tv_money.setText("订单金额：" + data.getSumMoney() + " 元");
        viewHolder.tv_time.setText(Utils.getDate(data.getCreatTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
