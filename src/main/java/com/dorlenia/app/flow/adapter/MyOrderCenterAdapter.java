/*
 * Lists the user's orders in a RecyclerView, one card per order, and opens a status-specific
 * detail screen when a card is tapped. Each bind reads the order at its position, turns the
 * week-stage payload into beans, then fills the status label and a layout that depends on the
 * program type. Type 34 shows a nested list of stages through a fresh MyOrderVideoAdapter, while
 * types 35 to 37 show price and count text. The fields listBeen, videoAdapter and orderNum are
 * shared by all binds and hold only the most recent row's values.
 */
package com.dorlenia.app.flow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.adapter.MyOrderVideoAdapter;
import com.dorlenia.app.advertiser.bean.MyOrderData;
import com.dorlenia.app.advertiser.bean.WeekStageListBean;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.flow.activity.DeliveredActivity;
import com.dorlenia.app.flow.activity.PutInOrderActivity;
import com.dorlenia.app.flow.activity.RejectedOrderActivity;
import com.dorlenia.app.flow.activity.WaitAuditOrderActivity;
import com.dorlenia.app.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderCenterAdapter extends RecyclerView.Adapter<MyOrderCenterAdapter.ViewHolder> {
    private Context context;
    private List<MyOrderData> list = new ArrayList<>();
    private List<WeekStageListBean> listBeen;
    private MyOrderVideoAdapter videoAdapter;
    private int orderNum;//订单数量标识

    public MyOrderCenterAdapter(Context context) {
        this.context = context;
    }

    public MyOrderCenterAdapter(Context context, List<MyOrderData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list without notifying the RecyclerView; the caller must trigger a refresh.
     */
    public void setData(List<MyOrderData> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order_center, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyOrderData myOrderData = list.get(position);
        String name = myOrderData.getProgName();
        MyOrderData data = list.get(position);
        // The click builds an intent carrying the order's book id under the key "id" and picks the
        // target screen from the book status: 3, 2, 4 and 5 each open their own activity, and any
        // other status starts nothing.
        holder.item_my_order_center_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", data.getBookId());
                if (data.getBookStatus() == 3) {
                    intent.setClass(context, PutInOrderActivity.class);
                    context.startActivity(intent);
                } else if (data.getBookStatus() == 2) {
                    intent.setClass(context, WaitAuditOrderActivity.class);
                    context.startActivity(intent);
                } else if (data.getBookStatus() == 4) {
                    intent.setClass(context, DeliveredActivity.class);
                    context.startActivity(intent);
                } else if (data.getBookStatus() == 5) {
                    intent.setClass(context, RejectedOrderActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // Week-stage data arrives as Object. A list is turned into typed beans by writing it to
        // JSON and reading it back, and an Integer is stored as the order count. listBeen starts
        // empty on every bind; orderNum is a field, so a row with neither keeps the count from
        // the previously bound row.
        listBeen = new ArrayList<>();
        if (data.getWeekStageList() instanceof ArrayList) {
            Gson gson = new Gson();
            String s = gson.toJson(data.getWeekStageList());
            listBeen = gson.fromJson(s, new TypeToken<List<WeekStageListBean>>() {
            }.getType());
        }else if (data.getWeekStageList() instanceof Integer){
            orderNum =(Integer)data.getWeekStageList();
        }
        // The else branch clears the label so a recycled card does not keep the previous order's
        // status text.
        if(data.getBookStatus() == 2){
            holder.tv_name_type.setText("待审核");
        }else if(data.getBookStatus() == 3){
            holder.tv_name_type.setText("投放中");
        }else if(data.getBookStatus() == 4){
            holder.tv_name_type.setText("已投放");
        }else if(data.getBookStatus() == 5){
            holder.tv_name_type.setText("已拒绝");
        } else{
            holder.tv_name_type.setText("");
        }
        // Type 34 hides the plain text block and shows the child list; each bind builds a new
        // MyOrderVideoAdapter over listBeen, so the child list reflects this row's stages, and a
        // payload that is not a list gives an empty child list.
        if(data.getProgLeiXing() == 34){
            holder.ll_type_layout.setVisibility(View.GONE);
            holder.clv_video_content.setVisibility(View.VISIBLE);
            videoAdapter = new MyOrderVideoAdapter(context);
            videoAdapter.setData(listBeen);
            holder.clv_video_content.setAdapter(videoAdapter);
        }else{
            holder.ll_type_layout.setVisibility(View.VISIBLE);
            holder.clv_video_content.setVisibility(View.GONE);
        }


        // Sets the label and content text per type; types other than 34 to 37 leave the text from
        // the card's previous use.
        if (data.getProgLeiXing() == 34) {
            holder.tv_name_type_order_center.setText("视频");
            holder.tv_order_content.setVisibility(View.GONE);
            holder.tv_contanct_text.setVisibility(View.GONE);
        } else if (data.getProgLeiXing() == 36) {
            holder.tv_name_type_order_center.setText("微博");
            holder.tv_order_content.setVisibility(View.VISIBLE);
            holder.tv_order_content.setText("微博图文");
            holder.tv_number.setText("x" + data.getSum());
            // Unit price is sumMoney divided by sum, or 0 when sum is 0, so no division by zero is
            // done. The conditional promotes that 0 to double, so the label reads 0.0; for
            // sumMoney 300 and sum 4 the quotient 75 goes through String.valueOf and parseDouble
            // and shows as 75.0.
            holder.tv_price.setText("单价：" + (data.getSum() == 0 ? 0 : (Double.parseDouble(String.valueOf(data.getSumMoney() / data.getSum())))));
        } else if (data.getProgLeiXing() == 35) {
            holder.tv_name_type_order_center.setText("微信（服务号）");
            holder.tv_order_content.setText("微信");
            holder.tv_order_content.setVisibility(View.VISIBLE);
            holder.tv_contanct_text.setVisibility(View.GONE);
            String content = "";
            int num = 0;
            // Each stage adds one bracketed range in the MM-dd pattern, with a tilde after the
            // start date; a null start or end date is left out of its bracket. Two stages give two
            // brackets side by side and the count x2.
            for (WeekStageListBean listBean : listBeen) {
                content = content + "( " + (listBean.getStarDate() == null ? "" : (Utils.getDate(listBean.getStarDate(), "yyyy-MM-dd", "MM-dd") + "~")) + (listBean.getEndDate() == null ? "" : (Utils.getDate(listBean.getEndDate(), "yyyy-MM-dd", "MM-dd"))) + " )";
                num++;
            }
            // The price shown is the first stage's unit price; with no stages the fallback 0.00 is
            // used.
            holder.tv_price.setText("单价：" + (listBeen.size() > 0 ? listBeen.get(0).getUnitPrice() : 0.00));
            holder.tv_number.setText("x" + num);
            holder.tv_contanct_text.setText(content);
        } else if (data.getProgLeiXing() == 37) {
            holder.tv_name_type_order_center.setText("官广");
            holder.tv_order_content.setVisibility(View.VISIBLE);
            holder.tv_order_content.setText("官广图文");
            holder.tv_number.setText("x" + data.getSum());
            holder.tv_price.setText("单价：" + (data.getSum() == 0 ? 0 : Double.parseDouble(String.valueOf(data.getSumMoney() / data.getSum()))));
        }

        // Name, total and picture are filled for every type, after the type-specific branches.
        holder.tv_name.setText(data.getProgName());
        // The total goes through String.valueOf and parseDouble so it always prints with a decimal
        // part, for example 120 shows as ￥120.0.
        holder.tv_item_my_oder_money.setText("￥" + Double.parseDouble(String.valueOf(data.getSumMoney())));

        PicassoUtils.loadImageViewHolder(context, data.getImageUrl(), R.drawable.bg_none, holder.img_order_center);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds both layouts of a card, the text block and the child list, so a bind only has to
     * toggle which one is visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_item_my_oder_money, tv_name_type_order_center, tv_order_content, tv_price, tv_number, tv_name_type, tv_contanct_text;
        ImageView img_order_center;
        LinearLayout item_my_order_center_layout;
        ChildListView clv_video_content;
        LinearLayout ll_type_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_order_center_name);
            tv_item_my_oder_money = (TextView) itemView.findViewById(R.id.tv_item_my_oder_money);
            img_order_center = (ImageView) itemView.findViewById(R.id.img_order_center);
            tv_name_type_order_center = (TextView) itemView.findViewById(R.id.tv_name_type_order_center);
            tv_order_content = (TextView) itemView.findViewById(R.id.tv_order_content);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_name_type = (TextView) itemView.findViewById(R.id.tv_name_type);
            item_my_order_center_layout = (LinearLayout) itemView.findViewById(R.id.item_my_order_center_layout);
            clv_video_content = (ChildListView) itemView.findViewById(R.id.clv_video_content);
            ll_type_layout = (LinearLayout) itemView.findViewById(R.id.ll_type_layout);
            tv_contanct_text = (TextView) itemView.findViewById(R.id.tv_contanct_text);
        }
    }
}
