/*
 * Lists subscription order dates in a RecyclerView. Each row shows one SubscribePlaceOrderData
 * date, reformatted by getDate, and a single price string shared by every row. Tapping a row's
 * layout reports its position to the SubscribeRemoveTimeListener, and the adapter does not change
 * its own list in response.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.SubscribePlaceOrderData;
import com.dorlenia.app.advertiser.listener.SubscribeRemoveTimeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubscribePlaceOrderAdapter extends RecyclerView.Adapter<SubscribePlaceOrderAdapter.ViewHolder> {

    private Context context;
    private List<SubscribePlaceOrderData> list = new ArrayList<>();
    private SubscribeRemoveTimeListener removeTimeListener;
    /**
     * A single price shown on every row; setPrice does not refresh existing rows, so call it
     * before setData or another redraw for it to appear.
     */
    private String price;

    public SubscribePlaceOrderAdapter(Context context) {
        this.context = context;
    }

    public SubscribePlaceOrderAdapter(Context context, List<SubscribePlaceOrderData> list) {
        this.context = context;
        this.list = list;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemoveTimeListener(SubscribeRemoveTimeListener removeTimeListener) {
        this.removeTimeListener = removeTimeListener;
    }

    public void setData(List<SubscribePlaceOrderData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row layout params from the RecyclerView
        // without attaching it, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscribe_time, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SubscribePlaceOrderData data = list.get(position);
        holder.tv_date_text.setText(getDate(data.getDate()));
        holder.tv_price.setText(price);

        // The listener captures the position as bound; removeTimeListener must be set before any
        // row is tapped.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTimeListener.removeDate(position);
            }
        });
    }

    /**
     * Turns yyyy-MM-dd into MM月dd日, so month 05 and day 10 give 05月10日. If parsing fails, the
     * stack trace is printed and the current date is formatted instead; both formatters are built
     * fresh on each call.
     */
    public String getDate(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日");
        Date date1 = new Date();
        try {
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf1.format(date1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date_text;
        TextView tv_price;
        LinearLayout ll_layout;

        public ViewHolder(View view) {
            super(view);
            tv_date_text = (TextView) view.findViewById(R.id.tv_date_text);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        }
    }
}
