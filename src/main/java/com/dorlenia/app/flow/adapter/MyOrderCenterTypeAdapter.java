/*
 * Shows a row of order-type tabs; each tab's highlight comes from its data's select flag, and
 * tapping a tab reports its position and book status to the listener set with
 * setOrderTypeListener. The adapter never changes selection itself, so the caller updates the
 * flags and passes the list back through setData, which refreshes every tab.
 */
package com.dorlenia.app.flow.adapter;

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

public class MyOrderCenterTypeAdapter extends RecyclerView.Adapter<MyOrderCenterTypeAdapter.ViewHolder> {
    private Context context;
    private List<MyOrderTypeData> list = new ArrayList<>();
    private MyOrderTypeListener orderTypeListener;

    public MyOrderCenterTypeAdapter(Context context) {
        this.context = context;
    }

    public void setOrderTypeListener(MyOrderTypeListener orderTypeListener) {
        this.orderTypeListener = orderTypeListener;
    }

    /**
     * Replaces the list and notifies the RecyclerView, so all tabs rebind with their current
     * select flags.
     */
    public void setData(List<MyOrderTypeData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order_type, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyOrderTypeData data = list.get(position);
        holder.tv_name.setText(data.getName());
        // Unselected tabs hide the underline with INVISIBLE rather than GONE, so it keeps its
        // space and the tab text does not shift when the selection moves.
        if (data.isSelect()) {
            holder.iv_line.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(Color.rgb(252, 101, 17));
        } else {
            holder.iv_line.setVisibility(View.INVISIBLE);
            holder.tv_name.setTextColor(Color.rgb(49, 53, 59));
        }
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and data are captured at bind time; the listener must be set before the
                // first tap, since it is used without a check.
                orderTypeListener.orderTypeClick(position, data.getBookstatus());
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_line;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_line = (ImageView) view.findViewById(R.id.iv_line);
        }
    }
}
