/*
 * Sets up list rows for sold Weibo program orders, using the same row layout and holder fields as
 * the video order list. The caller's list goes in through the constructor or setData, which also
 * asks for a redraw, and getCount reports its size. getView inflates a row only when none is
 * recycled, stores the looked-up views in a ViewHolder kept as the row's tag, and returns the row.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ProgramWeiboSellHistoryData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我售卖节目订单Adapter
 */

public class ProgramWeiboSellHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the count is 0 before data arrives; it must stay non-null, because getCount
     * calls size() on it.
     */
    private List<ProgramWeiboSellHistoryData> list = new ArrayList<>();
    /**
     * Declared with the video stage adapter type.
     */
    private ProgramVideoSellHistoryStageAdapter stageAdapter;
    public ProgramWeiboSellHistoryAdapter(Context context){
        this.context = context;
    }
    public ProgramWeiboSellHistoryAdapter(Context context, List<ProgramWeiboSellHistoryData> list){
        this.context = context;
        this.list = list;
    }
    public int getCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list object rather than a copy, and triggers a redraw.
     */
    public void setData(List<ProgramWeiboSellHistoryData> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns null for every position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and view lookup run only for a new row; a recycled row gets its holder back
        // from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cp_sell_history, null);
            viewHolder = new ViewHolder();
            viewHolder.clv_head_img = (CircleImageView) convertView.findViewById(R.id.clv_head_img);//头像
            viewHolder.tv_program_name = (TextView) convertView.findViewById(R.id.tv_program_name);//节目名称
            viewHolder.tv_phone_number = (TextView) convertView.findViewById(R.id.tv_phone_number);//手机号码
            viewHolder.tv_program_type = (TextView) convertView.findViewById(R.id.tv_program_type);//视频类型
            viewHolder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);//创建时间
            viewHolder.clv_stage_listview = (ChildListView) convertView.findViewById(R.id.clv_stage_listview);//子条目列表
            convertView.setTag(viewHolder);
        }  else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProgramWeiboSellHistoryData bean = list.get(position);
        return convertView;
    }

    /**
     * Caches the row's views so that a recycled row skips findViewById.
     */
    class ViewHolder {
        public CircleImageView clv_head_img;
        public TextView tv_program_name;
        public TextView tv_phone_number;
        public TextView tv_program_type;
        public TextView tv_create_time;
        public ChildListView clv_stage_listview;
    }
}
