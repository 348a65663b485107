/*
 * Adapter for the weekly-stage rows described below, inflating wait_audit_guanguang_order_item for
 * each item and filling four text views from one WeekStageListBean. Unlike the BookStageData
 * adapters, it reformats the dates before showing them. setData stores the given list without
 * notifying, so the caller triggers the refresh.
 */
package com.dorlenia.app.flow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.WeekStageListBean;
import com.dorlenia.app.advertiser.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists weekly stages from WeekStageListBean, each row with its dates, unit price, count and
 * total.
 */
public class WaitOrderGuanGuangDetailAdapter extends RecyclerView.Adapter<WaitOrderGuanGuangDetailAdapter.ViewHolder>{
    private List<WeekStageListBean> listBeen = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    private List<String > stringList = new ArrayList<>();
    private Context context;

    public WaitOrderGuanGuangDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WeekStageListBean> listBeen){
        // The list is shared, not copied, so later changes by the caller show up on the next bind;
        // a null list breaks getItemCount.
        this.listBeen = listBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_audit_guanguang_order_item, parent,
                false);

        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        WeekStageListBean s = listBeen.get(position);
        String startDate = s.getStarDate();
        String endData= s.getEndDate();
        // Each date is passed to Utils.getDate with the input pattern yyyy-MM-dd and the output
        // pattern MM-dd日, and the two results are joined with ~.
        holder.tv_name.setText(Utils.getDate(startDate, "yyyy-MM-dd", "MM-dd日") + "~" + Utils.getDate(endData, "yyyy-MM-dd", "MM-dd日"));
        holder.tv_unitPrice.setText("单价："+s.getUnitPrice()+"");
        holder.tv_num.setText("数量："+s.getNum()+"");
        // The total is appended as returned by getSumMoney, with no unit or rounding applied here.
        holder.sumMoney.setText("节目总价:"+s.getSumMoney());

    }

    @Override
    public int getItemCount()
    {
        return listBeen.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_unitPrice,tv_num,sumMoney;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // All four views must exist in the item layout under these ids; a missing id leaves
            // the field null and the bind step throws.
            tv_name = (TextView) itemView.findViewById(R.id.audit_order_item_date);
            tv_unitPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            sumMoney = (TextView) itemView.findViewById(R.id.tv_sum_money);
        }

    }

}
