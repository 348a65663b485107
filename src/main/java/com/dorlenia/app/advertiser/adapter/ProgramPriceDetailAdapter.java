/*
 * Renders one row per ProgramPriceDetailData in a ListView: the slot type derived from
 * getIsStOrEnd, and the four duration prices as labelled strings. The list comes from a
 * constructor or from setData and is read directly by getCount, getItem and getView.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ProgramPriceDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频节目价格明细的适配器：片头、片尾广告各一行，列出5、10、15、20秒的价格
 */
public class ProgramPriceDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty by default, so the one-argument constructor gives zero rows until setData is called.
     */
    private List<ProgramPriceDetailData> list = new ArrayList<>();

    public ProgramPriceDetailAdapter(Context context) {
        this.context = context;
    }

    public ProgramPriceDetailAdapter(Context context, List<ProgramPriceDetailData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the reference only; unlike ProgramPopupWindowAdapter.setData, it does not call
     * notifyDataSetChanged.
     */
    public void setData(List<ProgramPriceDetailData> list) {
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
        // Inflates and caches the five TextViews once per row view; recycled views reuse the
        // cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_program_price_detail, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_five_pay = (TextView) convertView.findViewById(R.id.tv_five_pay);
            viewHolder.tv_ten_pay = (TextView) convertView.findViewById(R.id.tv_ten_pay);
            viewHolder.tv_fifteen_pay = (TextView) convertView.findViewById(R.id.tv_fifteen_pay);
            viewHolder.tv_twenty_pay = (TextView) convertView.findViewById(R.id.tv_twenty_pay);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProgramPriceDetailData data = list.get(position);
        // 1为片头广告，其他为片尾广告
        viewHolder.tv_type.setText(data.getIsStOrEnd() == 1 ? "片头广告" : "片尾广告");
        // Prices are concatenated as the getters return them, so the printed form of each number
        // depends on the getter's type.
        viewHolder.tv_five_pay.setText("5秒：" + data.getFivePay() + "元");
        viewHolder.tv_ten_pay.setText("10秒：" + data.getTenPay() + "元");
        viewHolder.tv_fifteen_pay.setText("15秒：" + data.getFifteenPay() + "元");
        viewHolder.tv_twenty_pay.setText("20秒：" + data.getTwentyPay() + "元");
        return convertView;
    }

    class ViewHolder {
        TextView tv_type;
        TextView tv_five_pay;
        TextView tv_ten_pay;
        TextView tv_fifteen_pay;
        TextView tv_twenty_pay;
    }
}
