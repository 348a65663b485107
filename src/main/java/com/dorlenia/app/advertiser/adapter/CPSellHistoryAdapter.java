/*
 * Fills a ListView of sale records from a list of CPSellHistoryData. getView inflates
 * item_cp_sell_history only when no recycled row is given and caches its child views in a
 * ViewHolder stored as the view's tag. It then writes the logo, masked phone number, creation
 * time, program name and type text. When the record has weekly stages, it gives the nested
 * ChildListView a new CPSellHistoryStageAdapter for them. setData replaces the list and triggers a
 * redraw.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.CPSellHistoryData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售记录界面的适配器
 */
public class CPSellHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<CPSellHistoryData> list = new ArrayList<>();
    /**
     * Holds only the stage adapter made for the row bound most recently; each row's nested list
     * keeps its own adapter through setAdapter.
     */
    private CPSellHistoryStageAdapter stageAdapter;
    public CPSellHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Uses the caller's list directly, so later changes to it appear after notifyDataSetChanged.
     */
    public CPSellHistoryAdapter(Context context,List<CPSellHistoryData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 更新数据
     * @param list
     */
    public void setData(List<CPSellHistoryData>list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * getItem gives null and getItemId gives 0 for every position, so callers must read records
     * from the list they supplied.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row: the row is inflated and its views are
        // looked up once. Otherwise the holder saved in the tag is reused and no lookups are
        // needed.
        if (convertView == null) {
            // Inflating with a null parent means the layout attributes of the row's root are not
            // applied by a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cp_sell_history, null);
            viewHolder = new ViewHolder();
            viewHolder.clv_head_img = (CircleImageView) convertView
                    .findViewById(R.id.clv_head_img);

            viewHolder.tv_program_name = (TextView) convertView
                    .findViewById(R.id.tv_program_name);

            viewHolder.tv_phone_number = (TextView) convertView
                    .findViewById(R.id.tv_phone_number);

            viewHolder.tv_program_type = (TextView) convertView
                    .findViewById(R.id.tv_program_type);

            viewHolder.tv_create_time = (TextView) convertView
                    .findViewById(R.id.tv_create_time);
            viewHolder.clv_stage_listview = (ChildListView) convertView.findViewById(R.id.clv_stage_listview);
            viewHolder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CPSellHistoryData data = list.get(position);
        PicassoUtils.loadImageViewHolder(context,data.getLogourl(),R.drawable.def_bg_headinmage,viewHolder.clv_head_img);
        // Masks the phone number by keeping the first 3 and the last 4 characters. For example,
        // "12345678901" becomes "123XXXX8901". A null number or one shorter than 4 characters
        // shows empty.
        if (data.getMp() != null && data.getMp().length() >= 4) {
            String oneNum = data.getMp().substring(0,3);
            String futhNum = data.getMp().substring(data.getMp().length()-4,data.getMp().length());
            viewHolder.tv_phone_number.setText(oneNum+"XXXX"+futhNum);
        } else {
            viewHolder.tv_phone_number.setText("");
        }
        viewHolder.tv_create_time.setText(data.getCreatTime());
        viewHolder.tv_program_name.setText(data.getProgName());

        // The type code is turned into display text by ConstantTable.getConstant, using a new
        // table on every bind.
        ConstantTable constantTable = new ConstantTable();
        viewHolder.tv_program_type.setText(constantTable.getConstant(data.getProgLeiXing()));

        // A null or empty stage list hides the nested list with GONE, so a recycled row never
        // shows stages left over from another record.
        if(data.getWeekStageList()!=null&&data.getWeekStageList().size()>0){
            viewHolder.clv_stage_listview.setVisibility(View.VISIBLE);
            // A fresh adapter is built on each bind because the nested list is reused across
            // records with different stages.
            stageAdapter = new CPSellHistoryStageAdapter(context,data.getWeekStageList());
            viewHolder.clv_stage_listview.setAdapter(stageAdapter);
            stageAdapter.notifyDataSetChanged();
        }else{
            viewHolder.clv_stage_listview.setVisibility(View.GONE);
        }


        return convertView;
    }

    class ViewHolder {
        CircleImageView clv_head_img;
        TextView tv_program_name;
        TextView tv_phone_number;
        TextView tv_program_type;
        TextView tv_create_time;
        ChildListView clv_stage_listview;
        LinearLayout ll_layout;
    }
}
