/*
 * Feeds a ListView with one row per weekly stage of an order, showing a status word, a date range
 * and, for counted stages, a button that opens the statistics screen. Rows reuse convertView and
 * keep a ViewHolder in the view's tag, so lookups happen once per inflated row. The order id comes
 * through setBookId and goes with each stage's program id into the statistics screen's Intent, so
 * setBookId must run before a button is tapped for the id to be present. The list is held by
 * reference and swapped through setData.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.ViewStatisticsWebsiteADActivity;
import com.dorlenia.app.advertiser.bean.WeChatOrderDetailData;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WeChatOrderNumberAdapter extends BaseAdapter {
    private Context context;
    /**
     * One entry per row; getCount and getView read it directly, so it must not be null.
     */
    private List<WeChatOrderDetailData.WeekStageListBean> list = new ArrayList<>();
    /**
     * Sent as the "bookId" extra; null until setBookId runs.
     */
    private String bookId;

    public WeChatOrderNumberAdapter(Context context) {
        this.context = context;
    }

    public WeChatOrderNumberAdapter(Context context, List<WeChatOrderDetailData.WeekStageListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Replaces the list and redraws the rows.
     */
    public void setData(List<WeChatOrderDetailData.WeekStageListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object and no id, so callers read row data from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view gets a holder stored in its tag, and a recycled one gets its holder back from
        // the tag, which skips the lookups.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_number, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.tv_oder_number_statistics = (TextView) convertView.findViewById(R.id.tv_oder_number_statistics);
            viewHolder.tv_revise_opinion = (TextView) convertView.findViewById(R.id.tv_revise_opinion);
            viewHolder.cv_card = (CardView) convertView.findViewById(R.id.cv_card); // 卡片
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image); // 箭头
            viewHolder.tv_type_text = (TextView) convertView.findViewById(R.id.tv_type_text); // 状态
            viewHolder.tv_no_order = (TextView) convertView.findViewById(R.id.tv_no_order); // 无排期（文字）
            viewHolder.tv_video_info = (TextView) convertView.findViewById(R.id.tv_video_info); // 信息
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The card is hidden on every row.
        viewHolder.cv_card.setVisibility(View.GONE);
        final WeChatOrderDetailData.WeekStageListBean item = list.get(position);

        // Status 3 shows the statistics button, and statuses 2 and 1 show the no-schedule text
        // instead. Any other value sets nothing, so the row keeps whatever text and visibility its
        // recycled view last had.
        if (item.getStageStatus() == 3) {
            viewHolder.tv_type_text.setText("已统计");
            viewHolder.tv_revise_opinion.setTextColor(context.getResources().getColor(R.color.color_31353b));
            viewHolder.tv_oder_number_statistics.setVisibility(View.VISIBLE);
            viewHolder.tv_no_order.setVisibility(View.GONE);
        } else if (item.getStageStatus() == 2) {
            viewHolder.tv_type_text.setText("已投放");
            viewHolder.tv_revise_opinion.setTextColor(context.getResources().getColor(R.color.color_31353b));
            viewHolder.tv_oder_number_statistics.setVisibility(View.GONE);
            viewHolder.tv_no_order.setVisibility(View.VISIBLE);
        } else if (item.getStageStatus() == 1) {
            viewHolder.tv_type_text.setText("待投放");
            viewHolder.tv_revise_opinion.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.tv_oder_number_statistics.setVisibility(View.GONE);
            viewHolder.tv_no_order.setVisibility(View.VISIBLE);
        }

        // Builds "MM-dd~MM-dd" from both dates, converting each from yyyy-MM-dd. With only a start
        // or only an end date the tilde is left out and just that date shows; with neither date
        // the text is empty.
        String time = "";
        if (!StringUtils.isEmpty(item.getStarDate())) {
            time = time + Utils.getDate(item.getStarDate(), "yyyy-MM-dd", "MM-dd");
        }
        if (!StringUtils.isEmpty(item.getStarDate()) && !StringUtils.isEmpty(item.getEndDate())) {
            time = time + "~";
        }
        if (!StringUtils.isEmpty(item.getEndDate())) {
            time = time + Utils.getDate(item.getEndDate(), "yyyy-MM-dd", "MM-dd");
        }
        viewHolder.tv_video_info.setText(time);

        viewHolder.tv_oder_number_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the statistics screen with the order id and this stage's program id as a
                // string; item is final so the listener can read the row's bean.
                Intent intent = new Intent(context, ViewStatisticsWebsiteADActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("paycartId", String.valueOf(item.getProgId()));
                context.startActivity(intent);
            }
        });

        // The revise-opinion view is hidden on every row, and its click handler does nothing.
        viewHolder.tv_revise_opinion.setVisibility(View.GONE);
        viewHolder.tv_revise_opinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    /**
     * Keeps the row's views between getView calls for a recycled convertView.
     */
    class ViewHolder {
        TextView tv_video_info; // 日期区间
        TextView tv_type_text; // 状态
        TextView tv_oder_number_statistics; // 按钮
        TextView tv_revise_opinion; // 修改意见
        TextView tv_no_order; // 无排期
        ImageView iv_image; // 箭头
        CardView cv_card; // 卡片
        CircleImageView civ_head_img;
    }


}
