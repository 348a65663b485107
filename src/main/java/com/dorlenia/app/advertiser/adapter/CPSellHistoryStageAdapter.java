/*
 * Lists the weekly stages of one sale record inside the nested list of CPSellHistoryAdapter.
 * getView shows each WeekStageListBean as a single text. The text holds the start and end dates
 * reformatted by getDate, then, for each entry, a video label chosen by its stage number and one
 * part per ad slot giving its seconds and, for opening slots, its pay. After setting the text,
 * getView measures the row and logs the heights.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.WeekStageListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 销售记录期记录界面的适配器数据控制
 */
public class CPSellHistoryStageAdapter extends BaseAdapter {

    private Context context;
    private List<WeekStageListBean> list = new ArrayList<>();
    /**
     * Labels for stage numbers 1 to 8; stage number n picks element n-1.
     */
    private String[] videoList = new String[]{"视频一","视频二","视频三","视频四","视频五","视频六","视频七","视频八",};
    public CPSellHistoryStageAdapter(Context context) {
        this.context = context;
    }

    public CPSellHistoryStageAdapter(Context context,List<WeekStageListBean> list) {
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
    public void setData(List<WeekStageListBean>list){
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_three, null); viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // These lookups run on every bind, so the holder's fields are set whether the row is new
        // or recycled.
        viewHolder.tv_stage_text = (TextView) convertView.findViewById(R.id.tv_stage_text);
        viewHolder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
        WeekStageListBean data = list.get(position);
        String startDate = getDate(data.getStarDate());
        String endDate = getDate(data.getEndDate());
        String time = startDate + "~" + endDate;
        String allStage = "";
        for (int i = 0; i < data.getData().size(); i++) {
            if (i != 0) {
                allStage += "\n";
            }
            // The stage number is parsed from text, so "2" gives index 1 and the second label. A
            // value that is not a number throws NumberFormatException, and one outside 1 to 8
            // throws ArrayIndexOutOfBoundsException.
            int postion = Integer.parseInt(data.getData().get(i).getStagenum()) - 1;
            allStage += videoList[postion] + "\n";
            for (int j = 0; j < data.getData().get(i).getData().size(); j++) {
                // isStOrEnd equal to 1 marks an opening-ad slot and any other value a closing-ad
                // slot. For example, an opening slot with 15 seconds and pay 100 appends
                // 片头广告；15秒；,100.
                if(data.getData().get(i).getData().get(j).getIsStOrEnd()==1){
                    allStage += "片头广告；" +data.getData().get(i).getData().get(j).getSecondstage()+"秒；";
                    allStage += ","+data.getData().get(i).getData().get(j).getPay();
                }else{
                    allStage += "片尾广告；" +data.getData().get(i).getData().get(j).getSecondstage()+"秒";
                }
            }
        }
        viewHolder.tv_stage_text.setText(time + "；" + allStage );
        Log.e("history text height"+position,String.valueOf(viewHolder.tv_stage_text.getMeasuredHeight()));
        // measure(0,0) passes MeasureSpec.UNSPECIFIED for both sides, so the second log shows the
        // layout's natural height; the first log shows whatever height the text view had from its
        // last measure.
        viewHolder.ll_layout.measure(0,0);
        Log.e("history layout height"+position,String.valueOf(viewHolder.ll_layout.getMeasuredHeight()));
        return convertView;
    }

    /**
     * Parses the text with the MM-dd pattern and formats it back with the same pattern; if parsing
     * fails, the stack trace is printed and the current date is formatted instead.
     */
    public String getDate(String dateFormat){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(dateFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sdf.format(date);
    }



    class ViewHolder {
        TextView tv_stage_text;
        LinearLayout ll_layout;
    }
}
