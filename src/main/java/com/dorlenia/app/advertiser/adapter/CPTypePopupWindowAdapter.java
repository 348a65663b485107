package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.CPData;

import java.util.ArrayList;
import java.util.List;

/**
 * CP列表类型弹出框的适配器：每个类型一行，选中的为橙色
 */
public class CPTypePopupWindowAdapter extends BaseAdapter {

    private Context mContext;
    private List<CPData> list = new ArrayList<>();

    public CPTypePopupWindowAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CPData> list) {
        this.list = list;
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_program_popup_window, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        CPData data = list.get(position);
        tv_name.setText(data.getName());
        tv_name.setTextColor(data.isSelected() ? Color.rgb(252, 101, 17) : Color.rgb(49, 53, 59));
        return convertView;
    }
}
