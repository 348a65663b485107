/*
 * Shows the user's orders in a ListView, one row per order, and reuses rows through a tag-stored
 * ViewHolder. For each row, getView sets the status text and the pay and cancel buttons from the
 * booking status. It then reads the week-stage data, which is either a list of stages or a plain
 * number. The rest of the row is filled according to the program type: video orders get a nested
 * list of stages, WeChat orders get a price, a stage count and stage date ranges, Weibo orders get
 * a unit price, and official orders get only a label. Tapping a row opens the detail activity for
 * that type, and tapping the pay button passes the row position to the registered
 * orderPayListener.
 */
package com.dorlenia.app.advertiser.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.VideoOrderDetailActivity;
import com.dorlenia.app.advertiser.activity.WeChatOrderDetailActivity;
import com.dorlenia.app.advertiser.activity.WeiboOrderDetailActivity;
import com.dorlenia.app.advertiser.bean.MyOrderData;
import com.dorlenia.app.advertiser.bean.WeekStageListBean;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.utils.PicassoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的订单adapter
 *
 */
public class MyOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 when the single-argument constructor is used
     * and setData is never called.
     */
    private List<MyOrderData> list = new ArrayList<>();
    /**
     * Must be set before a pay button is tapped, because the click handler calls it directly.
     */
    private orderPayListener payListenter;
    private MyOrderVideoAdapter videoAdapter;
    /**
     * These two fields are shared scratch state for getView. They are reset at the start of each
     * call so that one row's stages or count never carries over to the next row.
     */
    private List<WeekStageListBean> listBeen;
    private int orderNum;

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    public MyOrderAdapter(Context context, List<MyOrderData> list) {
        this.context = context;
        this.list = list;
    }

    public void setPayListenter(orderPayListener payListenter) {
        this.payListenter = payListenter;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Replaces the list and redraws straight away, unlike ItemProgramAdapter.setData.
     */
    public void setData(List<MyOrderData> list) {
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
        // A fresh row is inflated and its views are looked up once. A recycled row gets its holder
        // back from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_order_center_name = (TextView) convertView.findViewById(R.id.tv_order_center_name);
            viewHolder.tv_order_type = (TextView) convertView.findViewById(R.id.tv_order_type);
            viewHolder.tv_order_content = (TextView) convertView.findViewById(R.id.tv_order_content);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_contanct_text = (TextView) convertView.findViewById(R.id.tv_contanct_text);
            viewHolder.tv_item_my_oder_money = (TextView) convertView.findViewById(R.id.tv_item_my_oder_money);
            viewHolder.tv_cancel_order = (TextView) convertView.findViewById(R.id.tv_cancel_order);
            viewHolder.tv_wait_pay = (TextView) convertView.findViewById(R.id.tv_wait_pay);

            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.clv_video_content = (ChildListView) convertView.findViewById(R.id.clv_video_content);
            viewHolder.ll_type_layout = (LinearLayout) convertView.findViewById(R.id.ll_type_layout);
            viewHolder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyOrderData order = list.get(position);
        // Status 1 is the only state that shows the cancel and pay buttons. Statuses outside 1 to
        // 5 change nothing here, so a recycled row keeps its earlier status text and button
        // visibility.
        if (order.getBookStatus() == 1) {
            viewHolder.tv_status.setText("待付款");
            viewHolder.tv_cancel_order.setVisibility(View.VISIBLE);
            viewHolder.tv_wait_pay.setVisibility(View.VISIBLE);
        } else if (order.getBookStatus() == 2) {
            viewHolder.tv_status.setText("待确定");
            viewHolder.tv_cancel_order.setVisibility(View.GONE);
            viewHolder.tv_wait_pay.setVisibility(View.GONE);
        } else if (order.getBookStatus() == 3) {
            viewHolder.tv_status.setText("进行中");
            viewHolder.tv_cancel_order.setVisibility(View.GONE);
            viewHolder.tv_wait_pay.setVisibility(View.GONE);
        } else if (order.getBookStatus() == 5) {
            viewHolder.tv_status.setText("已取消");
            viewHolder.tv_cancel_order.setVisibility(View.GONE);
            viewHolder.tv_wait_pay.setVisibility(View.GONE);
        }else if (order.getBookStatus() == 4) {
            viewHolder.tv_status.setText("已完成");
            viewHolder.tv_cancel_order.setVisibility(View.GONE);
            viewHolder.tv_wait_pay.setVisibility(View.GONE);
        }

        //这里需要判断，解析的是集合还是数字
        listBeen = new ArrayList<>();
        // 0 is what the Weibo branch shows when weekStageList is not a number.
        orderNum = 0;
        // A list value is turned into JSON and parsed back with a typed token, so its elements
        // become WeekStageListBean objects. Any other value type leaves listBeen empty.
        if (order.getWeekStageList() instanceof ArrayList) {
            Gson gson = new Gson();
            String json = gson.toJson(order.getWeekStageList());
            listBeen = gson.fromJson(json, new TypeToken<List<WeekStageListBean>>() {
            }.getType());
        } else if (order.getWeekStageList() instanceof Integer) {
            orderNum = (Integer) order.getWeekStageList();
        }

        if (order.getProgLeiXing() == 34) {
            viewHolder.ll_type_layout.setVisibility(View.GONE);
            viewHolder.clv_video_content.setVisibility(View.VISIBLE);
            // A new nested adapter is created on every bind and given this order's stages, so a
            // recycled row never shows another order's stages.
            videoAdapter = new MyOrderVideoAdapter(context);
            videoAdapter.setData(listBeen);
            viewHolder.clv_video_content.setAdapter(videoAdapter);
        } else {
            viewHolder.ll_type_layout.setVisibility(View.VISIBLE);
            viewHolder.clv_video_content.setVisibility(View.GONE);
        }
        if (order.getProgLeiXing() == 34) {
            viewHolder.tv_order_type.setText("视频");
            viewHolder.tv_order_content.setVisibility(View.GONE);
            viewHolder.tv_contanct_text.setVisibility(View.GONE);
            viewHolder.tv_price.setText("");
            viewHolder.tv_number.setText("");
        } else if (order.getProgLeiXing() == 36) {
            viewHolder.tv_order_type.setText("微博");
            viewHolder.tv_order_content.setVisibility(View.VISIBLE);
            viewHolder.tv_order_content.setText("微博图文");
            viewHolder.tv_contanct_text.setText(String.valueOf(orderNum));
            viewHolder.tv_contanct_text.setVisibility(View.VISIBLE);
            viewHolder.tv_number.setText("x" + order.getSum());
            // The unit price is total money divided by quantity, with 0 used when the quantity is
            // 0 so there is no division by zero. Example: sumMoney 300 and sum 3 show "单价：100.0".
            viewHolder.tv_price.setText("单价：" + (order.getSum() == 0 ? 0 : Double.parseDouble(String.valueOf(order.getSumMoney() / order.getSum()))));
        } else if (order.getProgLeiXing() == 35) {  //微信订单（weekstagelist，按期计算）

            viewHolder.tv_order_type.setText("微信（服务号）");
            viewHolder.tv_order_content.setText("微信");
            viewHolder.tv_order_content.setVisibility(View.VISIBLE);
            viewHolder.tv_contanct_text.setVisibility(View.VISIBLE);

            // number counts the stages in the loop, so it always equals listBeen.size().
            int number = 0;
            String dates = "";
            //循环遍历listBeen里面的各期，拿到所有的起止日期
            for (WeekStageListBean stage : listBeen) {
                // A missing start or end date is passed as an empty string. getDate then falls
                // back to the current day for that date.
                dates += "( " + getDate(stage.getStarDate() == null ? "" : stage.getStarDate()) + "~" + getDate(stage.getEndDate() == null ? "" : stage.getEndDate()) + " )";
                number++;
            }
            viewHolder.tv_price.setText("单价：" + (listBeen.size() > 0 ? listBeen.get(0).getUnitPrice() : 0.0)); //取第一期的单价
            viewHolder.tv_number.setText("x" + number);//期数
            viewHolder.tv_contanct_text.setText(dates);  //各期起止日期

        } else if (order.getProgLeiXing() == 37) {//官方订单
            viewHolder.tv_order_type.setText("官广");
            viewHolder.tv_order_content.setText("官广");
            viewHolder.tv_order_content.setVisibility(View.VISIBLE);
            viewHolder.tv_contanct_text.setVisibility(View.GONE);
            viewHolder.tv_price.setText("");
            viewHolder.tv_number.setText("");
        }
        viewHolder.tv_order_center_name.setText(order.getProgName());

        // The total goes through String and parseDouble, so it always prints in decimal form, for
        // example 300 becomes "￥300.0".
        viewHolder.tv_item_my_oder_money.setText("￥" + Double.parseDouble(String.valueOf(order.getSumMoney())));//总金额
        PicassoUtils.loadImageViewHolder(context, order.getImageUrl(), R.drawable.bg_none, viewHolder.iv_image);

        viewHolder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter to have been built with an Activity as its
                // context.
                Activity activity = (Activity) context;

                Intent intent = new Intent();
                //每一项，跳转到相对应的详情界面
                if (order.getProgLeiXing() == 34) { //视频订单
                    intent.putExtra("id", order.getBookId());//bookid
                    intent.setClass(context, VideoOrderDetailActivity.class);
                } else if (order.getProgLeiXing() == 35 || order.getProgLeiXing() == 37) {//微信订单或官方订单
                    intent.setClass(context, WeChatOrderDetailActivity.class);
                } else if (order.getProgLeiXing() == 36) {//微博订单
                    intent.setClass(context, WeiboOrderDetailActivity.class);

                }
                // The booking id goes to every detail screen under the key "id".
                intent.putExtra("id", order.getBookId());//bookid
                activity.startActivity(intent);

            }
        });
        viewHolder.tv_wait_pay.setOnClickListener(new View.OnClickListener() { //去付款的点击事件
            @Override
            public void onClick(View v) {
                // position is the row's index in list, so the listener can look up the order with
                // list.get(position).
                payListenter.payListenter(position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_order_center_name;//标题
        TextView tv_order_type;//类型
        TextView tv_order_content;//内容
        TextView tv_price;//单价
        TextView tv_number;//数量
        TextView tv_item_my_oder_money;//总金额
        TextView tv_status;//状态类型
        TextView tv_cancel_order;//取消按钮
        TextView tv_wait_pay;//支付
        TextView tv_contanct_text;
        ImageView iv_image;
        ChildListView clv_video_content;
        LinearLayout ll_type_layout;
        LinearLayout ll_layout;
    }


    public interface orderPayListener {
        void payListenter(int position);
    }

    /**
     * Parses the text with the pattern MM-dd and formats the result with the same pattern, so the
     * output is always in month-day form.
     */
    public String getDate(String data) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date = new Date();
        try {
            // If the text cannot be parsed, the stack trace is printed and date keeps the value
            // from new Date(), so the current month-day is returned.
            date = sdf.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }


}
