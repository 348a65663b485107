/*
 * Lists FinanceManagementHistoryData entries, one row each. A row shows the programme name, the
 * amount after the yuan sign, and the creation time formatted to the minute by Utils.getDate. Data
 * comes from a constructor or setData and is read by position.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.FinanceManagementHistoryData;
import com.dorlenia.app.advertiser.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务管理的交易历史记录adapter：每行显示栏目名称、交易金额和时间
 */
public class TransactionRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty by default; getCount is 0 until a list is supplied.
     */
    private List<FinanceManagementHistoryData> list = new ArrayList<>();

    public TransactionRecordAdapter(Context context) {
        this.context = context;
    }

    public TransactionRecordAdapter(Context context, List<FinanceManagementHistoryData> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<FinanceManagementHistoryData> list) {
        // Only replaces the reference; it does not call notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transaction_record_item, parent, false);
            viewHolder = new ViewHolder();
            // The holder's names differ from the layout ids: tv_money is bound to
            // R.id.tv_plan_money, and tv_name to tv_transaction_name.
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_transaction_name);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_plan_money);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_transaction_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FinanceManagementHistoryData data = list.get(position);
        viewHolder.tv_name.setText(data.getProgName());
        // The amount is concatenated raw after ￥, with no rounding or formatting.
        viewHolder.tv_money.setText("￥" + data.getSumMoney());
        // Minute precision here, against seconds in the apply-record adapters.
        viewHolder.tv_time.setText(Utils.getDate(data.getCreatTime(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_money;
        TextView tv_time;
    }
}
