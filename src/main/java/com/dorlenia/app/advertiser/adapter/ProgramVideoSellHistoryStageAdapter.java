/*
 * Formats each week stage of an order as one text row: the start and end dates as month-day, then,
 * for each video in the stage, its label and its head and tail ad slots. getView builds the whole
 * string from the bean's nested lists, and getDate normalizes each date through SimpleDateFormat.
 * ProgramVideoSellHistoryAdapter and ProgramWeixinSellHistoryAdapter each create one of these for
 * every order row that has stages.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.WeekStageListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramVideoSellHistoryStageAdapter extends BaseAdapter {
    private Context context;
    private List<WeekStageListBean> list = new ArrayList<>();
    /**
     * Labels for video numbers 1 to 8. getView indexes this array with stagenum minus 1, so a
     * stagenum that is not an integer from 1 to 8 throws.
     */
    private String[] videoList = {"视频一", "视频二", "视频三", "视频四", "视频五","视频六", "视频七", "视频八"};
    public ProgramVideoSellHistoryStageAdapter(Context context){
        this.context = context;
    }
    public ProgramVideoSellHistoryStageAdapter(Context context, List<WeekStageListBean> list){
        this.context = context;
        this.list = list;
    }
    public int getCount() {
        return list.size();
    }

    public void setData(List<WeekStageListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_three, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        }  else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Looked up on every call, after either branch, so new and recycled rows take the same
        // path.
        viewHolder.tv_stage_text = (TextView) convertView.findViewById(R.id.tv_stage_text);
        WeekStageListBean bean = list.get(position);
        String startDate = getDate(bean.getStarDate());
        String endDate = getDate(bean.getEndDate());
        String date = startDate + "~" + endDate;
        String content = "";
        // A null data list adds no video parts, and the row then shows only the date range and its
        // separator.
        for (int i = 0; bean.getData() != null && i < bean.getData().size(); i++){
            if (i != 0) {
                content = content + "\n";
            }
            // A stagenum of "3" picks index 2, which is 视频三.
            String videoNum = videoList[Integer.parseInt(bean.getData().get(i).getStagenum()) - 1];
            content += videoNum + "\n";
            for (int j = 0; j < bean.getData().get(i).getData().size(); j++){
                // isStOrEnd 1 adds a head ad with its seconds; any other value adds a tail ad with
                // its seconds and pay. For example, video 1 with a 15-second head and a 10-second
                // tail paying 200 gives 03-01~03-07；视频一\n片头广告；15秒；片尾广告；10秒, 200.
                if (bean.getData().get(i).getData().get(j).getIsStOrEnd() == 1) {
                    content = content + "片头广告；" + bean.getData().get(i).getData().get(j).getSecondstage()+"秒；";
                } else {
                    content = content + "片尾广告；" + bean.getData().get(i).getData().get(j).getSecondstage()+"秒" + ", "+ bean.getData().get(i).getData().get(j).getPay();
                }
            }
        }
        viewHolder.tv_stage_text.setText(date + "；" + content);
        return convertView;
    }

    /**
     *
     * @param time 传入时间
     * @return 时间格式化
     */
    public String getDate(String time){
        // Parses and formats with the same MM-dd pattern, so 03-07 comes back as 03-07. If parsing
        // throws ParseException, the stack trace is printed and the current date is formatted
        // instead.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date Time = new Date();
        try {
            Time = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(Time);
    }

    /**
     * Holds the one text view of a stage row.
     */
    class ViewHolder {
        public TextView tv_stage_text;
    }
}
