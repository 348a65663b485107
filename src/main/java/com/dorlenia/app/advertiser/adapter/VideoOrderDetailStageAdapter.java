/*
 * Renders one read-only text line per WeekStageListBean. The line starts with the stage's start
 * and end dates. Then, for each nested group, it gives a video name chosen by the group's stage
 * number, followed by its opening or closing ad lengths in seconds.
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

public class VideoOrderDetailStageAdapter extends BaseAdapter {

    private Context context;
    private List<WeekStageListBean> list = new ArrayList<>();
    /**
     * Lookup table indexed by stage number minus one, so only stage numbers 1 through 8 resolve; 0
     * or 9 throws ArrayIndexOutOfBoundsException, and a non-numeric string throws
     * NumberFormatException.
     */
    private String[] videoList = {"视频一", "视频二", "视频三", "视频四", "视频五", "视频六", "视频七", "视频八"};

    public VideoOrderDetailStageAdapter(Context context) {
        this.context = context;
    }

    public VideoOrderDetailStageAdapter(Context context, List<WeekStageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setData(List<WeekStageListBean> list) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_three, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text view is looked up on every bind, not only at inflation, so the holder field is
        // filled whether the row is new or recycled.
        viewHolder.tv_stage_text = (TextView) convertView.findViewById(R.id.tv_stage_text);
        WeekStageListBean data = list.get(position);
        String textStr = getDate(data.getStarDate()) + "~" + getDate(data.getEndDate());
        String nameStr = "";
        // Groups after the first get an extra newline, leaving a blank line between videos.
        // Example: one group with stagenum 2 and entries (isStOrEnd 1, 15) then (0, 10) builds
        // 视频二\n片头广告；15秒；片尾广告；10秒.
        for (int j = 0; j < data.getData().size(); j++) {
            if (j != 0) {
                nameStr = nameStr + "\n";
            }
            nameStr = nameStr + videoList[Integer.parseInt(data.getData().get(j).getStagenum()) - 1] + "\n";
            for (int k = 0; k < data.getData().get(j).getData().size(); k++) {
                // Only isStOrEnd equal to 1 counts as opening; every other value takes the closing
                // text, which has no trailing separator.
                if (data.getData().get(j).getData().get(k).getIsStOrEnd() == 1) {
                    nameStr = nameStr + "片头广告；" + data.getData().get(j).getData().get(k).getSecondstage() + "秒；";
                } else {
                    nameStr = nameStr + "片尾广告；" + data.getData().get(j).getData().get(k).getSecondstage() + "秒";
                }
            }
        }
        textStr = textStr + "；" + nameStr;

        viewHolder.tv_stage_text.setText(textStr);

        return convertView;
    }

    /**
     * Parses and formats with the same MM-dd pattern; on a ParseException the stack trace is
     * printed and the current month and day are returned.
     */
    public String getDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date1 = new Date();
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date1);
    }

    class ViewHolder {
        TextView tv_stage_text;
    }
}
