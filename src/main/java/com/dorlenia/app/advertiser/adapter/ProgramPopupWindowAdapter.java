/*
 * Turns a list of ScreeData options into single-text rows for a popup list, colouring the option
 * flagged selected orange and the rest dark grey. Callers change the selection in the beans and
 * hand the list back through setData, which triggers a redraw.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ScreeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the sort popup (ListPopupWindow), and of the CP list's type popup: each option's text,
 * the chosen one in orange.
 */
public class ProgramPopupWindowAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before setData is called. It accepts any ScreeData
     * subtype, such as CPData.
     */
    private List<? extends ScreeData> list = new ArrayList<>();

    public ProgramPopupWindowAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<? extends ScreeData> list) {
        this.list = list;
        // Needed so an open popup redraws with the new selection colours.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_program_popup_window, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ScreeData data = list.get(position);
        viewHolder.tv_name.setText(data.getName());
        // Both branches set a colour because a recycled row keeps the colour of whatever option it
        // showed before.
        if (data.isSelected()) {
            viewHolder.tv_name.setTextColor(Color.rgb(252, 101, 17));
        } else {
            viewHolder.tv_name.setTextColor(Color.rgb(49, 53, 59));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
