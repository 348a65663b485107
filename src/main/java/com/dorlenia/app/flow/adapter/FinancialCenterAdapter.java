/*
 * Shows finished ad placements in a RecyclerView, one card per item with name, end time, picture,
 * a type label, settlement state and rounded income. onBindViewHolder reads each item by position
 * and pushes its values into a ViewHolder that caches the card's views. Tapping the serial-number
 * link hands the row position to the listener set through setSerialNumber; tapping the card itself
 * does nothing.
 */
package com.dorlenia.app.flow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.flow.bean.FinancialCenterItemData;
import com.dorlenia.app.flow.listener.SeeSerialNumberListener;
import com.dorlenia.app.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class FinancialCenterAdapter extends RecyclerView.Adapter<FinancialCenterAdapter.ViewHolder> {
    List<FinancialCenterItemData> financialCenterItemDataList = new ArrayList<>();
    Context context;
    /**
     * Holds whichever item was bound last; each bind overwrites it, so it says nothing about a
     * particular row once binding moves on.
     */
    FinancialCenterItemData financialCenterItemData;
    String tradeNo;
    private SeeSerialNumberListener serialNumberListener;

    public FinancialCenterAdapter() {
    }

    public void setSerialNumber(SeeSerialNumberListener serialNumberListener) {
        this.serialNumberListener = serialNumberListener;
    }

    /**
     * Only swaps the list and does not notify the RecyclerView, so the caller must call
     * notifyDataSetChanged or a similar method afterwards.
     */
    public void setData(List<FinancialCenterItemData> financialCenterItemDataList) {
        this.financialCenterItemDataList = financialCenterItemDataList;
    }

    /**
     * Picture loading uses this context; the no-argument constructor leaves it unset.
     */
    public FinancialCenterAdapter(Context context, List<FinancialCenterItemData> financialCenterItemDataList) {
        this.context = context;
        this.financialCenterItemDataList = financialCenterItemDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_financial_center, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        financialCenterItemData = financialCenterItemDataList.get(position);
        String name = financialCenterItemData.getProgName();
        holder.tv_name.setText(name);
        holder.tv_time_data.setText("完成投放时间：" + Utils.getDate(financialCenterItemData.getAdvertEndTime(), "yyyy-MM-dd HH:mm:ss"));
        PicassoUtils.loadImageViewHolder(context, financialCenterItemData.getImageUrl(), R.drawable.bg_none, holder.image_pic);
        // Type codes 34 to 37 each set a fixed label; any other code leaves whatever label the
        // recycled holder showed before.
        if (financialCenterItemData.getProgLeiXing() == 34) {
            holder.tv_type_name.setText("视频");
        } else if (financialCenterItemData.getProgLeiXing() == 35) {
            holder.tv_type_name.setText("微信");
        } else if (financialCenterItemData.getProgLeiXing() == 36) {
            holder.tv_type_name.setText("微博");
        } else if (financialCenterItemData.getProgLeiXing() == 37) {
            holder.tv_type_name.setText("官广");
        }
        // Settled items (status 1) show the serial-number link and a settled label, unsettled ones
        // (status 0) hide the link; any other status changes neither.
        if (financialCenterItemData.getBalanceStatus() == 1) {
            holder.tv_check_serial_number.setVisibility(View.VISIBLE);
            holder.tv_settlement.setText("已结算");
        } else if (financialCenterItemData.getBalanceStatus() == 0) {
            holder.tv_check_serial_number.setVisibility(View.GONE);
            holder.tv_settlement.setText("未结算");
        }
        // Income is rounded to two decimals by scaling by 100, rounding to the nearest long and
        // dividing back, so 3.456 becomes 345.6, then 346, then 3.46.
        holder.tv_actual_income.setText("实际获得收益：" + Math.round(financialCenterItemData.getActualValue() * 100.0) / 100.0 + " 元");
        holder.item_my_finacial_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.tv_check_serial_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the adapter position captured at bind time, not an item id; the listener
                // must be set before any tap.
                serialNumberListener.lookOver(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return financialCenterItemDataList.size();
    }

    /**
     * Looks up the card's views once when the holder is created, so each bind only sets text,
     * images and visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_pay, tv_num, tv_type_name, tv_actual_income, tv_check_serial_number, tv_settlement, tv_time_data;
        ImageView image_pic;
        LinearLayout item_my_finacial_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_order_center_name);
            image_pic = (ImageView) itemView.findViewById(R.id.image_pic);
            tv_actual_income = (TextView) itemView.findViewById(R.id.tv_actual_income);
            tv_check_serial_number = (TextView) itemView.findViewById(R.id.tv_check_serial_number);
            item_my_finacial_layout = (LinearLayout) itemView.findViewById(R.id.item_my_finacial_layout);
            tv_settlement = (TextView) itemView.findViewById(R.id.tv_settlement);
            tv_type_name = (TextView) itemView.findViewById(R.id.tv_type_name);
            tv_time_data = (TextView) itemView.findViewById(R.id.tv_time_data);
        }
    }
}
