/*
 * Lists week stages as one text row each: a "MM-dd~MM-dd" date range followed, for every nested
 * stage, by a label from videoList and its opening or closing ad segments with their seconds.
 * getView flattens the three levels of WeekStageListBean data into a single string and sets it on
 * tv_stage_text, and getDate reformats each date string. setData swaps the list and redraws.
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

public class MyOrderVideoAdapter extends BaseAdapter {

    private Context context;
    private List<WeekStageListBean> list = new ArrayList<>();

    /**
     * Eight labels indexed by stage number minus one, so each stagenum must be "1" to "8".
     */
    private String[] videoList;

    {
        videoList = new String[]{"视频一","视频二","视频三","视频四","视频五","视频六","视频七","视频八"};
    }

    public MyOrderVideoAdapter(Context context) {
        this.context = context;
    }

    public MyOrderVideoAdapter(Context context, List<WeekStageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Swaps the list reference and asks the ListView to redraw every row.
     */
    public void setData(List<WeekStageListBean> list){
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_three, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Looked up on every bind rather than once at inflation, so the holder only saves the tag
        // lookup.
        viewHolder.tv_stage_text = (TextView) convertView.findViewById(R.id.tv_stage_text);

        WeekStageListBean data = list.get(position);

        String starEndTime = getDate(data.getStarDate())+"~"+getDate(data.getEndDate());

        String point = "";

        // Stage blocks are separated by a blank line: every block after the first gets a leading
        // "\n", and each label line ends in "\n". Example: two stages give
        // "label1\n...segments...\nlabel2\n...segments...".
        for (int i = 0;i<data.getData().size();i++){
            if(i!=0){
                point+="\n";
            }
            // Example: stagenum "3" gives index 2, the third label; a non-numeric stagenum makes
            // parseInt throw.
            point+=videoList[Integer.parseInt(data.getData().get(i).getStagenum())-1]+"\n";

            for (int j = 0;j<data.getData().get(i).getData().size();j++){
                // isStOrEnd 1 selects the opening-ad text, which ends in a separator; any other
                // value selects the closing-ad text, which has none. Example: one segment with
                // isStOrEnd 1 and 15 seconds appends "片头广告；15秒；".
                if(data.getData().get(i).getData().get(j).getIsStOrEnd()==1){
                    point+="片头广告；"+data.getData().get(i).getData().get(j).getSecondstage()+"秒；";
                }else {
                    point+="片尾广告；"+data.getData().get(i).getData().get(j).getSecondstage()+"秒";
                }
            }

        }


        viewHolder.tv_stage_text.setText(starEndTime+"；"+point);

        return convertView;
    }

    /**
     * Parses with the pattern MM-dd and formats the result with the same pattern, so the input
     * must start with month and day. Example: "03-15" comes back as "03-15". On a ParseException
     * it prints the stack trace and formats the current date instead.
     */
    public String getDate(String dateStr){
        SimpleDateFormat sdf =new SimpleDateFormat("MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }

    class ViewHolder {
        TextView tv_stage_text;
    }
}
