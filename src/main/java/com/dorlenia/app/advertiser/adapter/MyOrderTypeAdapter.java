/*
 * Shows the order-status tabs in a RecyclerView and highlights the tab whose data item reports
 * isSelect. A tap on a tab name passes its position and book status to the MyOrderTypeListener.
 * The adapter never changes selection itself, so the highlight moves only when new data is
 * supplied through setData.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.MyOrderTypeData;
import com.dorlenia.app.advertiser.listener.MyOrderTypeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单类型的adapter
 *
 */
public class MyOrderTypeAdapter extends RecyclerView.Adapter<MyOrderTypeAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so no tabs appear until setData is called.
     */
    private List<MyOrderTypeData> list = new ArrayList<>();
    private MyOrderTypeListener orderTypeListener;

    public MyOrderTypeAdapter(Context context) {
        this.context = context;
    }

    public void setOrderTypeListener(MyOrderTypeListener orderTypeListener) {
        this.orderTypeListener = orderTypeListener;
    }

    /**
     * Redraws every tab at once, which is how a change in selection becomes visible.
     */
    public void setData(List<MyOrderTypeData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order_type, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyOrderTypeData typeData = list.get(position);
        holder.tv_name.setText(typeData.getName());

        // The selected tab shows its underline and gets the highlight color. Every other tab hides
        // the underline and uses the normal text color.
        if (typeData.isSelect()) {
            holder.iv_line.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(Color.rgb(252, 101, 17));
        } else {
            // INVISIBLE keeps the underline's space in the layout, so tab text does not move when
            // the selection changes.
            holder.iv_line.setVisibility(View.INVISIBLE);
            holder.tv_name.setTextColor(Color.rgb(49, 53, 59));
        }
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a tab is tapped. It receives the index and the
                // bookstatus value of the tapped item.
                orderTypeListener.orderTypeClick(position,typeData.getBookstatus());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the name and underline views once when the holder is created, so binding does no
     * view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_line = (ImageView) itemView.findViewById(R.id.iv_line);
        }
    }
}
