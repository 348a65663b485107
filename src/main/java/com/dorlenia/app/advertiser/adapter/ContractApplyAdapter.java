/*
 * Fills ApplyRecordAdapter's shared four-line row for an order that can still get a contract. The
 * lines are the programme name, the labelled order number, the amount with a yuan suffix, and the
 * creation time.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;

import com.dorlenia.app.advertiser.bean.ContractApplyData;
import com.dorlenia.app.advertiser.util.Utils;

import java.util.List;

/**
 * 可申请合同的订单：节目名、订单号、金额、下单时间
 */
public class ContractApplyAdapter extends ApplyRecordAdapter<ContractApplyData> {

    public ContractApplyAdapter(Context context) {
        super(context, null);
    }

    public ContractApplyAdapter(Context context, List<ContractApplyData> list) {
        super(context, list);
    }

    /**
     * Only sets text. The holder's views come from the base class, and the time is formatted to
     * the second by Utils.getDate.
     */
    @Override
    protected void bind(ContractApplyData data, ViewHolder viewHolder) {
        viewHolder.tv_name.setText(data.getProgname());
        viewHolder.tv_number.setText("订单号：" + data.getBookno());
        viewHolder.tv_money.setText("订单金额：" + data.getSummoney() + " 元");
        viewHolder.tv_time.setText(Utils.getDate(data.getCreattime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
