/*
 * Shows a fixed list of fifteen category labels, with only the first three rows visible unless
 * flagTwo is true. There is no external data: getItem and getItemId both return the position.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;

public class ProgramListContentAdapter extends BaseAdapter {

    private Context mContext;
    private String selectValue;


    /**
     * Fifteen entries; getCount returns the array length, so the row count is fixed.
     */
    String[] list = {"行业类别1", "行业类别2", "行业类别3", "行业类别4", "行业类别5", "行业类别6", "行业类别7", "行业类别8",
            "行业类别9", "行业类别10",
            "行业类别11", "行业类别12", "行业类别13", "行业类别14", "行业类别15",};
    public ProgramListContentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.program_list_fragment_two_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_program_list_name);
            viewHolder.imgName = (ImageView) convertView.findViewById(R.id.img_false);
            viewHolder.ll_bg_color = (LinearLayout) convertView.findViewById(R.id.ll_bg_color);
            viewHolder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String name = list[position];

        // Only the first three items are shown unless expanded
        if (flagTwo) {
            viewHolder.ll_layout.setVisibility(View.VISIBLE);
        } else {
            // Example with flagTwo false: positions 0 to 2 stay VISIBLE, and position 3, the
            // fourth label, goes GONE so it takes no space. VISIBLE is set explicitly in the other
            // branches because a recycled view may still carry GONE.
            if (position > 2) {
                viewHolder.ll_layout.setVisibility(View.GONE);
            } else {
                viewHolder.ll_layout.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.tv_name.setText(name);

        return convertView;
    }

    public Boolean getFlagTwo() {
        return flagTwo;
    }

    /**
     * Only stores the flag; the caller must call notifyDataSetChanged for rows to show or hide.
     */
    public void setFlagTwo(Boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    /**
     * Must not be set to null, since getView unboxes it in the if test.
     */
    Boolean flagTwo = false;

    public class ViewHolder {
        TextView tv_name;
        LinearLayout ll_bg_color;
        ImageView imgName;
        LinearLayout ll_layout;
    }
}
