/*
 * Shows ProgramSellTimeData rows, each putting its three period strings into three TextViews of
 * one row. Data enters through a constructor or setData, and getView reads it by position.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ProgramSellTimeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频节目可售时间的适配器：每行三个时间段
 */
public class ProgramSellTimeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty by default, so an adapter built with only a Context shows no rows.
     */
    private List<ProgramSellTimeData> list = new ArrayList<>();

    public ProgramSellTimeAdapter(Context context) {
        this.context = context;
    }

    public ProgramSellTimeAdapter(Context context, List<ProgramSellTimeData> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<ProgramSellTimeData> list) {
        // Replaces the reference without calling notifyDataSetChanged, unlike
        // ProgramPopupWindowAdapter.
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
        // Finds the three fields once per new row view and keeps them in the tag, so later binds
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_program_sell_time, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_time_one = (TextView) convertView.findViewById(R.id.tv_time_one);
            viewHolder.tv_time_two = (TextView) convertView.findViewById(R.id.tv_time_two);
            viewHolder.tv_time_three = (TextView) convertView.findViewById(R.id.tv_time_three);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProgramSellTimeData data = list.get(position);
        // Every position fills all three fields, so a recycled row never keeps an old period.
        viewHolder.tv_time_one.setText(data.getTimeOne());
        viewHolder.tv_time_two.setText(data.getTimeTwo());
        viewHolder.tv_time_three.setText(data.getTimeThree());
        return convertView;
    }

    class ViewHolder {
        TextView tv_time_one;
        TextView tv_time_two;
        TextView tv_time_three;
    }
}
