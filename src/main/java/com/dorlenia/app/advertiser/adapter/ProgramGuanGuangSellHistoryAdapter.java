/*
 * Renders sales history rows, each with an avatar, a masked phone number, a formatted creation
 * time, the program name, a type label from ConstantTable, and a nested ChildListView for week
 * stages. The ViewHolder pattern finds the views once at inflation and keeps them in the view's
 * tag, so a recycled row only rebinds data. setData swaps the list and redraws.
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
import com.dorlenia.app.advertiser.bean.ProgramGuanGuangSellHistoryData;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProgramGuanGuangSellHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<ProgramGuanGuangSellHistoryData> list = new ArrayList<>();

    /**
     * Reassigned on every bound row that has week stages, so it refers only to the stage adapter
     * created most recently.
     */
    private ProgramVideoSellHistoryStageAdapter stageAdapter;

    public ProgramGuanGuangSellHistoryAdapter(Context context) {
        this.context = context;
    }

    public ProgramGuanGuangSellHistoryAdapter(Context context, List<ProgramGuanGuangSellHistoryData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setData(List<ProgramGuanGuangSellHistoryData> list){
        this.list = list;
        notifyDataSetChanged();
    }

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
        if (convertView == null) {
            // Inflated with a null parent, so layout_ attributes on the item root are not applied
            // by the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cp_sell_history, null);
            viewHolder = new ViewHolder();
            viewHolder.clv_head_img = (CircleImageView) convertView.findViewById(R.id.clv_head_img);
            viewHolder.tv_program_name = (TextView) convertView.findViewById(R.id.tv_program_name);
            viewHolder.tv_phone_number = (TextView) convertView.findViewById(R.id.tv_phone_number);
            viewHolder.tv_program_type = (TextView) convertView.findViewById(R.id.tv_program_type);
            viewHolder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            viewHolder.clv_stage_listview = (ChildListView) convertView.findViewById(R.id.clv_stage_listview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProgramGuanGuangSellHistoryData s = list.get(position);
        // Loads the logo URL into the round avatar, passing def_bg_headinmage as the default
        // image.
        PicassoUtils.loadImageViewHolder(context,s.getLogourl(), R.drawable.def_bg_headinmage,viewHolder.clv_head_img);

        // Mask the middle of the phone number
        if(s.getMp()!=null&&s.getMp().length()>=4){
            // Example: "13812345678" becomes "138XXXX5678". A null number or one shorter than
            // 4 characters clears the text, so the row does not keep text from recycling.
            String first = s.getMp().substring(0,3);
            String end = s.getMp().substring(s.getMp().length()-4,s.getMp().length());
            viewHolder.tv_phone_number.setText(first+"XXXX"+end);
        }else {
            viewHolder.tv_phone_number.setText("");
        }

        // Formats the creation time with a full date-and-time pattern through Utils.getDate.
        viewHolder.tv_create_time.setText(Utils.getDate(s.getCreatTime(),"yyyy-MM-dd HH:mm:ss"));
        viewHolder.tv_program_name.setText(s.getProgName());

        // A new ConstantTable is built for each bound row, and getConstant maps the program type
        // value to the text shown.
        ConstantTable constantTable = new ConstantTable();
        viewHolder.tv_program_type.setText(constantTable.getConstant(s.getProgLeiXing()));

        // A null or empty stage list hides the nested list with GONE, so it takes no space.
        // Otherwise the list is shown with a stage adapter newly built from the context alone.
        if(s.getWeekStageList()!=null&&s.getWeekStageList().size()>0){
            viewHolder.clv_stage_listview.setVisibility(View.VISIBLE);
            stageAdapter = new ProgramVideoSellHistoryStageAdapter(context);
            viewHolder.clv_stage_listview.setAdapter(stageAdapter);
        }else {
            viewHolder.clv_stage_listview.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Fields are filled once at inflation and reused through the tag.
     */
    class ViewHolder {
        CircleImageView clv_head_img;
        TextView tv_program_name,tv_phone_number,tv_program_type,tv_create_time;
        ChildListView clv_stage_listview;
    }
}
