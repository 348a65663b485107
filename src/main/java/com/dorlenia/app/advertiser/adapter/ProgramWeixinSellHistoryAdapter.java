/*
 * Renders each sold Weixin program order as one list row, with avatar, masked phone number,
 * creation time, program name, program type and a nested list of week stages. Rows come from the
 * list set through the constructor or setData, and getView recycles rows through ViewHolder and
 * binds each field from the order at that position. When an order has stages, they are converted
 * by a Gson round trip into WeekStageListBean objects and handed to a new
 * ProgramVideoSellHistoryStageAdapter for the nested ChildListView; otherwise the nested list is
 * hidden.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.WeekStageListBean;
import com.dorlenia.app.advertiser.bean.ProgramWeixinSellHistoryData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.view.CircleImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 我售卖节目订单Adapter
 */

public class ProgramWeixinSellHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the count is 0 before data arrives; it must stay non-null, because getCount
     * calls size() on it.
     */
    private List<ProgramWeixinSellHistoryData> list = new ArrayList<>();
    /**
     * Reassigned each time a row with stages is bound, so it holds only the latest row's stage
     * adapter.
     */
    private ProgramVideoSellHistoryStageAdapter stageAdapter;
    public ProgramWeixinSellHistoryAdapter(Context context){
        this.context = context;
    }
    public ProgramWeixinSellHistoryAdapter(Context context, List<ProgramWeixinSellHistoryData> list){
        this.context = context;
        this.list = list;
    }
    public int getCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list object rather than a copy, then triggers a redraw.
     */
    public void setData(List<ProgramWeixinSellHistoryData> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns null for every position; getView reads from list directly.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and looks up the views only for a new row; a recycled row takes its holder from
        // the tag.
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
        ProgramWeixinSellHistoryData bean = list.get(position);
        // Loads the logo URL into the avatar through PicassoUtils, with def_bg_headinmage as the
        // default drawable.
        PicassoUtils.loadImageViewHolder(context, bean.getLogourl(), R.drawable.def_bg_headinmage, viewHolder.clv_head_img);
        // Keeps the first 3 and the last 4 characters, so 12345678901 shows as 123XXXX8901. A
        // null value or one shorter than 4 characters shows empty.
        if (bean.getMp() != null && bean.getMp().length() >= 4) {
            String mpStart = bean.getMp().substring(0, 3);
            String mpEnd = bean.getMp().substring(bean.getMp().length() - 4, bean.getMp().length());
            viewHolder.tv_phone_number.setText(mpStart + "XXXX" + mpEnd);
        } else {
            viewHolder.tv_phone_number.setText("");
        }
        viewHolder.tv_create_time.setText(bean.getCreatTime());
        viewHolder.tv_program_name.setText(bean.getProgName());
        ConstantTable constantTable = new ConstantTable();
        // Shows the ConstantTable lookup of the type code alone, with no label prefix as the video
        // list has.
        viewHolder.tv_program_type.setText(constantTable.getConstant(bean.getProgLeiXing()));
        // Visibility is set in both branches because a recycled row may still show the stages of
        // its previous order.
        if (bean.getWeekStageList() != null && bean.getWeekStageList().size() > 0) {
            // The stages are read again as the stage list's beans, as WaitAuditOrderActivity reads
            // its own.
            Gson gson = new Gson();
            // Serializes the stage list to JSON and parses it back with a TypeToken for
            // List<WeekStageListBean>, the element type the stage adapter's constructor takes;
            // fields carry over where their JSON names match. That adapter skips a stage whose
            // data list is null.
            stageAdapter = new ProgramVideoSellHistoryStageAdapter(context, gson.<List<WeekStageListBean>>fromJson(gson.toJson(bean.getWeekStageList()), new TypeToken<List<WeekStageListBean>>(){}.getType()));
            viewHolder.clv_stage_listview.setAdapter(stageAdapter);
            viewHolder.clv_stage_listview.setVisibility(View.VISIBLE);
        } else {
            viewHolder.clv_stage_listview.setVisibility(View.GONE);
        }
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
