/*
 * Binds one VideoOrderNumberData per row for a video order: a status label from getStageStatus(),
 * the paid amount, and the video name with its date range. Two taps depend on that status, checked
 * when the tap happens. The statistics text opens ViewStatisticsWebsiteADActivity only for status
 * 3, and the revise-opinion text opens ReviseOpinionActivity only for any other status. The bookId
 * from setBookId is shared by all rows and sent with every statistics launch, so it should be set
 * before the list is shown.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.ViewStatisticsWebsiteADActivity;
import com.dorlenia.app.advertiser.bean.VideoOrderNumberData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.flow.activity.ReviseOpinionActivity;
import com.dorlenia.app.view.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoOrderNumberAdapter extends BaseAdapter {

    private Context context;
    private List<VideoOrderNumberData> list = new ArrayList<>();
    /**
     * Names indexed by stagenum minus one; stage numbers outside 1 to 8 throw
     * ArrayIndexOutOfBoundsException in getView, and non-numeric ones throw NumberFormatException.
     */
    private String[] videoList = {"视频一", "视频二", "视频三", "视频四", "视频五", "视频六", "视频七", "视频八"};
    /**
     * Shared across rows; it is sent as null in the statistics intent if setBookId was never
     * called.
     */
    private String bookId;

    public VideoOrderNumberAdapter(Context context) {
        this.context = context;
    }

    public VideoOrderNumberAdapter(Context context, List<VideoOrderNumberData> list) {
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

    public void setData(List<VideoOrderNumberData> list) {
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
        if (convertView == null) {
            // Inflating against parent with false gives the row layout params from the list
            // without attaching it; the list attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_order_number, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_oder_number_statistics = (TextView) convertView.findViewById(R.id.tv_oder_number_statistics);
            viewHolder.tv_revise_opinion = (TextView) convertView.findViewById(R.id.tv_revise_opinion);
            viewHolder.tv_no_order = (TextView) convertView.findViewById(R.id.tv_no_order);
            viewHolder.tv_type_text = (TextView) convertView.findViewById(R.id.tv_type_text);
            viewHolder.tv_image_text = (TextView) convertView.findViewById(R.id.tv_image_text);
            viewHolder.tv_video_info = (TextView) convertView.findViewById(R.id.tv_video_info);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_pay_money = (TextView) convertView.findViewById(R.id.tv_pay_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below close over this row's item; since both listeners are
        // re-set on each bind, a recycled view acts on the row it currently shows.
        final VideoOrderNumberData data = list.get(position);
        //查看统计
        viewHolder.tv_oder_number_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read at tap time from the captured item. paycartId is sent as a String
                // via String.valueOf, while the revise screen below gets getVideopaycartId() in
                // its own type, so each receiver must read its extra with the matching getter.
                if (data.getStageStatus() == 3) {
                    Intent intent = new Intent(context, ViewStatisticsWebsiteADActivity.class);
                    intent.putExtra("bookId", bookId);
                    intent.putExtra("paycartId", String.valueOf(data.getVideopaycartId()));
                    context.startActivity(intent);
                }
            }
        });
        //修改意见
        viewHolder.tv_revise_opinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getStageStatus() != 3) {
                    Intent intent = new Intent(context, ReviseOpinionActivity.class);
                    intent.putExtra("videopaycartId", data.getVideopaycartId());
                    context.startActivity(intent);
                }
            }
        });

        // Status 3 shows 已统计 with the statistics link visible; 2 and 1 show 已投放 or 待投放 with
        // tv_no_order instead. Only status 1 uses color_999999 for the revise text.
        if (data.getStageStatus() == 3) {
            viewHolder.tv_type_text.setText("已统计");
            viewHolder.tv_revise_opinion.setTextColor(context.getResources().getColor(R.color.color_31353b));
            viewHolder.tv_oder_number_statistics.setVisibility(View.VISIBLE);
            viewHolder.tv_no_order.setVisibility(View.GONE);
        } else if (data.getStageStatus() == 2) {
            viewHolder.tv_type_text.setText("已投放");
            viewHolder.tv_revise_opinion.setTextColor(context.getResources().getColor(R.color.color_31353b));
            viewHolder.tv_oder_number_statistics.setVisibility(View.GONE);
            viewHolder.tv_no_order.setVisibility(View.VISIBLE);

        } else if (data.getStageStatus() == 1) {
            viewHolder.tv_type_text.setText("待投放");
            viewHolder.tv_revise_opinion.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.tv_oder_number_statistics.setVisibility(View.GONE);
            viewHolder.tv_no_order.setVisibility(View.VISIBLE);
        }
        // The amount is concatenated unformatted, e.g. getPay() of 200 shows 订单结果：200元.
        viewHolder.tv_price.setText("订单结果：" + data.getPay() + "元");

        // Example: stagenum 3 gives 视频三 on one line and the two dates as MM-dd~MM-dd below it,
        // each via getDate.
        String textStr = getDate(data.getStarDate()) + "~" + getDate(data.getEndDate());
        String nameStr = videoList[Integer.parseInt(data.getStagenum()) - 1] + "\n";
        viewHolder.tv_video_info.setText(nameStr + textStr);

        return convertView;
    }

    /**
     * Parses yyyy-MM-dd and re-formats with MM-dd, so "2017-05-10" becomes "05-10". On a parse
     * failure the current month and day are returned.
     */
    public String getDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date1 = new Date();
        try {
            date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date1);
    }

    class ViewHolder {

        CircleImageView civ_head_img;
        CheckBox cb_select;
        ChildListView lv_shopping_cart_two;
        TextView tv_oder_number_statistics;
        TextView tv_revise_opinion;
        TextView tv_no_order;
        TextView tv_type_text;
        TextView tv_image_text;
        TextView tv_video_info;
        TextView tv_price;
        ImageView iv_image;
        TextView tv_pay_money;
    }
}
