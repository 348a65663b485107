/*
 * Fills ApplyRecordAdapter's shared row for a contract already applied for. Unlike the order
 * adapters, the name line shows the contract id and the number line the courier number. The amount
 * and time follow the same format.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;

import com.dorlenia.app.advertiser.bean.ContractHistoryData;
import com.dorlenia.app.advertiser.util.Utils;

import java.util.List;

/**
 * 合同申请记录：合同编号、快递单号、金额、申请时间
 */
public class ContractHistoryAdapter extends ApplyRecordAdapter<ContractHistoryData> {

    public ContractHistoryAdapter(Context context) {
        super(context, null);
    }

    public ContractHistoryAdapter(Context context, List<ContractHistoryData> list) {
        super(context, list);
    }

    /**
     * The money line uses actualvalue, not an order sum.
     */
    @Override
    protected void bind(ContractHistoryData data, ViewHolder viewHolder) {
        viewHolder.tv_name.setText("合同编号：" + data.getContractid());
        viewHolder.tv_number.setText("快递单号：" + data.getLogisticsno());
        viewHolder.tv_money.setText("合同金额：" + data.getActualvalue() + " 元");
        viewHolder.tv_time.setText(Utils.getDate(data.getCreattime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
