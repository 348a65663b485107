/*
 * Feeds a ListView with one row per order entry, labelled by its ordinal and showing its pay
 * amount, a status word and either a statistics button or a no-schedule text. Rows reuse
 * convertView with a ViewHolder kept in its tag, but the statistics and revise-opinion views are
 * looked up again on each getView. Their buttons open the statistics screen and the revise-opinion
 * screen with plain Intents that carry no extras. The list is held by reference and swapped
 * through setData.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.ViewStatisticsWebsiteADActivity;
import com.dorlenia.app.advertiser.bean.WeiboOrderNumberData;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.flow.activity.ReviseOpinionActivity;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WeiboOrderNumberAdapter extends BaseAdapter {

    private Context context;
    /**
     * getCount and getView read this list directly, so it must not be null.
     */
    private List<WeiboOrderNumberData> list = new ArrayList<>();

    public WeiboOrderNumberAdapter(Context context) {
        this.context = context;
    }

    public WeiboOrderNumberAdapter(Context context, List<WeiboOrderNumberData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Replaces the list and redraws the rows.
     */
    public void setData(List<WeiboOrderNumberData> list) {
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
        ViewHolder viewHolder = null;
        // A new view gets a holder in its tag with five cached lookups, and a recycled view
        // returns its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_number, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_video_info = (TextView) convertView.findViewById(R.id.tv_video_info);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_type_text = (TextView) convertView.findViewById(R.id.tv_type_text); // 状态
            viewHolder.tv_no_order = (TextView) convertView.findViewById(R.id.tv_no_order); // 无排期
            viewHolder.cv_card = (CardView) convertView.findViewById(R.id.cv_card); // 卡片
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // These two views are looked up on every call, recycled or not, overwriting the holder's
        // fields with the same views.
        viewHolder.tv_oder_number_statistics = (TextView) convertView.findViewById(R.id.tv_oder_number_statistics); // 按钮
        viewHolder.tv_revise_opinion = (TextView) convertView.findViewById(R.id.tv_revise_opinion); // 修改意见
        // Opens the statistics screen with no extras.
        viewHolder.tv_oder_number_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计
                Intent intent = new Intent(context, ViewStatisticsWebsiteADActivity.class);
                context.startActivity(intent);
            }
        });

        final WeiboOrderNumberData item = list.get(position);

        // Status 3 shows only the statistics button. Statuses 2 and 1
        // show only the no-schedule text.
        if (item.getStagestatus() == 3) {
            // A status outside 1 to 3 sets nothing here, so the row keeps the status text and
            // visibility of whatever recycled view it got.
            viewHolder.tv_type_text.setText("已统计");
            viewHolder.tv_revise_opinion.setTextColor(context.getResources().getColor(R.color.color_31353b));
            viewHolder.tv_oder_number_statistics.setVisibility(View.VISIBLE);
            viewHolder.tv_no_order.setVisibility(View.GONE);
        } else if (item.getStagestatus() == 2) {
            viewHolder.tv_type_text.setText("已投放");
            viewHolder.tv_revise_opinion.setTextColor(context.getResources().getColor(R.color.color_31353b));
            viewHolder.tv_oder_number_statistics.setVisibility(View.GONE);
            viewHolder.tv_no_order.setVisibility(View.VISIBLE);
        } else if (item.getStagestatus() == 1) {
            viewHolder.tv_type_text.setText("待投放");
            viewHolder.tv_revise_opinion.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.tv_oder_number_statistics.setVisibility(View.GONE);
            viewHolder.tv_no_order.setVisibility(View.VISIBLE);
        }

        // The revise-opinion view is hidden on every row, though its click handler would open
        // ReviseOpinionActivity with no extras.
        viewHolder.tv_revise_opinion.setVisibility(View.GONE);
        viewHolder.tv_revise_opinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReviseOpinionActivity.class);
                context.startActivity(intent);
            }
        });
        // The card is hidden on every row.
        viewHolder.cv_card.setVisibility(View.GONE);
        // The label wraps Utils.toChinese applied to the 1-based position, so position 0 passes
        // the string "1".
        viewHolder.tv_video_info.setText("第" + Utils.toChinese(String.valueOf(position + 1)) + "条");
        // Shows the pay value exactly as String.valueOf renders it, with no formatting.
        viewHolder.tv_price.setText(String.valueOf(item.getPay()));


        return convertView;
    }

    /**
     * Keeps the row's views between getView calls for a recycled convertView.
     */
    class ViewHolder {
        CheckBox cb_select;
        TextView tv_video_info, tv_type_text, tv_price, tv_no_order, tv_oder_number_statistics, tv_revise_opinion;
        CircleImageView civ_head_img;
        ChildListView lv_shopping_cart_two;
        CardView cv_card; // 卡片
    }

}
