/*
 * Binds a list of order entries to RecyclerView rows, each showing a date string, an action icon
 * and an optional nested list of strings. Each row takes one of three looks chosen from its data:
 * sold, holding sub-entries, or having none. Both click handlers call the single
 * VideoPlaceOrderListener without a null check, so setListener must run before any row is tapped.
 * The data list is held by reference and replaced wholesale through setData.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.VideoPlaceOrderData;
import com.dorlenia.app.advertiser.listener.VideoPlaceOrderListener;
import com.dorlenia.app.advertiser.view.ChildListView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlaceOrderAdapter extends RecyclerView.Adapter<VideoPlaceOrderAdapter.ViewHolder> {

    private Context context;
    private List<VideoPlaceOrderData> list = new ArrayList<>();
    private VideoPlaceOrderListener listener;
    /**
     * Reassigned on every bind of a row with sub-entries, so it refers only to the adapter of the
     * most recently bound such row.
     */
    private ArrayAdapter<String> arrayAdapter;

    public VideoPlaceOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it reach the rows only after a
     * notify call.
     */
    public VideoPlaceOrderAdapter(Context context,List<VideoPlaceOrderData> datas) {
        this.context = context;
        list = datas;
    }

    public void setListener(VideoPlaceOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list and redraws every row; a null list would make getItemCount throw.
     */
    public void setData(List<VideoPlaceOrderData> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_place_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VideoPlaceOrderData item = list.get(position);
        holder.tv_order_time.setText(item.getDateString());
        // The sold look needs the 已售 marker after the first character, since indexOf returns 0 for
        // a leading match and -1 when absent. Sold rows hide the icon as INVISIBLE, which keeps
        // its space, and drop the nested list.
        if (item.getDateString().indexOf("已售")>0){
            holder.tv_order_time.setTextColor(context.getResources().getColor(R.color.color_d11d11));
            holder.iv_image.setVisibility(View.INVISIBLE);
            holder.clv_time_list.setVisibility(View.GONE);
        }else if (item.getBeanList() != null && item.getBeanList().size() > 0) {
            // Rows with sub-entries get the removal icon and a new ArrayAdapter filled in list
            // order, so the nested list is rebuilt on each bind rather than kept from the recycled
            // holder.
            holder.iv_image.setVisibility(View.VISIBLE);
            holder.tv_order_time.setTextColor(context.getResources().getColor(R.color.color_fa7211));
            holder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_remove_shop));
            arrayAdapter = new ArrayAdapter(context, R.layout.item_video_order_desc, R.id.tv_text);
            for (String text : item.getBeanList()) {
                arrayAdapter.add(text);
            }
            holder.clv_time_list.setAdapter(arrayAdapter);
            holder.clv_time_list.setVisibility(View.VISIBLE);
        } else {
            // Rows with a null or empty sub-list get the forward icon and no nested list; every
            // branch sets icon visibility, text color and list visibility, so a recycled holder
            // carries nothing over.
            holder.iv_image.setVisibility(View.VISIBLE);
            holder.tv_order_time.setTextColor(context.getResources().getColor(R.color.color_31353b));
            holder.iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_next));
            holder.clv_time_list.setVisibility(View.GONE);
        }

        // A row tap fires itemClick only for rows without sub-entries; both handlers capture the
        // position from this bind.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getBeanList() == null || item.getBeanList().size() == 0) {
                    listener.itemClick(position);
                }
            }
        });

        // An icon tap reports itemDelListener with the bound position, whichever icon is showing.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemDelListener(position);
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
     * Returns the live list, so edits made through it show only after a notify call.
     */
    public List<VideoPlaceOrderData> getList() {
        return list;
    }

    /**
     * Looks up the four row views once, when the holder is created, so each bind reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_order_time;
        ChildListView clv_time_list;
        LinearLayout ll_layout;

        public ViewHolder(View view) {
            super(view);
            clv_time_list = (ChildListView) view.findViewById(R.id.clv_time_list);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        }
    }
}
