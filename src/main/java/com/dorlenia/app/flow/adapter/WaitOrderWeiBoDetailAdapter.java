/*
 * Lists BookStageData entries for Weibo placements, reusing the WeChat item layout: the date view
 * holds the placement number and the type view holds the set price. setData only replaces the list
 * reference, so callers refresh the adapter themselves.
 */
package com.dorlenia.app.flow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.flow.bean.BookStageData;

import java.util.ArrayList;
import java.util.List;

public class WaitOrderWeiBoDetailAdapter extends RecyclerView.Adapter<WaitOrderWeiBoDetailAdapter.ViewHolder>{
    private List<BookStageData> listBeen = new ArrayList<>();
    private Context context;

    public WaitOrderWeiBoDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BookStageData> listBeen){
        this.listBeen = listBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_audit_wechat_order_item, parent,
                false);

        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        BookStageData s = listBeen.get(position);
        // The double pay is concatenated directly, so 100 shows as 规定价格：100.0元.
        holder.tv_unitPrice.setText("规定价格："+s.getPay()+"元");
        // An adverttwitterno of 3 gives 微博投放的第：3 条.
        holder.tv_name.setText("微博投放的第："+s.getAdverttwitterno()+" 条");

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
            tv_name = (TextView) itemView.findViewById(R.id.audit_order_item_date);
            // tv_unitPrice is bound to the tv_type id, so the price appears where the WeChat
            // adapter shows its type label; tv_num and sumMoney stay null.
            tv_unitPrice = (TextView) itemView.findViewById(R.id.tv_type);
        }

    }

}
