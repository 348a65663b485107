/*
 * Shows one text line per week stage: an optional date range followed by, for each video stage,
 * its label and the opening or closing ad lengths booked in it. getView rebuilds the whole string
 * from the WeekStageListBean at that position on every call.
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
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartThreeAdapter extends BaseAdapter {

    private Context context;
    private List<WeekStageListBean> list = new ArrayList<>();
    private String[] videoList = new String[]{"视频一", "视频二", "视频三", "视频四", "视频五", "视频六", "视频七", "视频八"};


    public ShoppingCartThreeAdapter(Context context) {
        this.context = context;
    }

    public ShoppingCartThreeAdapter(Context context, List<WeekStageListBean> list) {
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
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_three, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_stage_text = (TextView) convertView.findViewById(R.id.tv_stage_text);
        WeekStageListBean bean = list.get(position);
        // Both halves of the range are skipped when the start date is empty; the end date is not
        // checked on its own.
        String sj = (StringUtils.isEmpty(bean.getStarDate()) ? "" : Utils.getDate(bean.getStarDate(), "yyyy-mm-dd", "mm-dd") + "~")
                + (StringUtils.isEmpty(bean.getStarDate()) ? "" : Utils.getDate(bean.getEndDate(), "yyyy-mm-dd", "mm-dd"));
        String text = "";
        for (int i = 0; i < bean.getData().size(); i++) {
            if(i!=0){
                text+="\n";
            }
            // stagenum is parsed and used one-based into the eight labels, so "1" gives the first
            // label, and a value outside 1 to 8 or a non-number throws.
            text += videoList[Integer.parseInt(bean.getData().get(i).getStagenum()) - 1]+"\n";
            for (int j = 0; j < bean.getData().get(i).getData().size(); j++) {
                // IsStOrEnd 1 is written as an opening ad with a trailing separator and any other
                // value as a closing ad; one opening ad of 5 seconds adds the label line, then the
                // opening-ad text with 5.
                if (bean.getData().get(i).getData().get(j).getIsStOrEnd() == 1) {
                    text += "片头广告；" + bean.getData().get(i).getData().get(j).getSecondstage() + "秒；";

                } else {
                    text += "片尾广告；" + bean.getData().get(i).getData().get(j).getSecondstage() + "秒";
                }

            }

        }
        // The date part and the stage text are joined by a full-width semicolon, which still
        // appears when the date part is empty.
        viewHolder.tv_stage_text.setText(sj + "；" + text);

        return convertView;
    }

    class ViewHolder {
        TextView tv_stage_text;
    }
}
