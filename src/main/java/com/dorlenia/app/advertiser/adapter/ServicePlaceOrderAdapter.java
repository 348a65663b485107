/*
 * Shows bookable date cells, each bound from a ServicePlaceOrderData, with one shared price
 * string. Cells whose date text contains the sold marker are drawn as sold and ignore taps; every
 * other cell toggles its data object's select flag on tap and repaints itself at once, showing the
 * price only while selected. Because selection lives in the data objects, a rebind after setData
 * or scrolling redraws the same choices.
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
import com.dorlenia.app.advertiser.bean.ServicePlaceOrderData;
import com.dorlenia.app.advertiser.listener.ServiceRemoveTimeListener;

import java.util.ArrayList;
import java.util.List;

public class ServicePlaceOrderAdapter extends RecyclerView.Adapter<ServicePlaceOrderAdapter.ViewHolder> {
    private List<ServicePlaceOrderData> list = new ArrayList<>();
    private Context context;
    private ServiceRemoveTimeListener removeTimeListener;
    /**
     * Sets the text used by every cell but does not notify, so visible cells show the new price
     * only after their next bind.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    private String price;

    public ServicePlaceOrderAdapter(Context context) {
        this.context = context;
    }

    public ServicePlaceOrderAdapter(Context context,List<ServicePlaceOrderData> datas) {
        this.context = context;
        list = datas;
    }

    public void setRemoveTimeListener(ServiceRemoveTimeListener removeTimeListener){
        this.removeTimeListener = removeTimeListener;
    }

    public void setData(List<ServicePlaceOrderData> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public ServicePlaceOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*创建View*/
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_time, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ServicePlaceOrderAdapter.ViewHolder holder, int position) {
        final ServicePlaceOrderData s = list.get(position);
        holder.tv_date_text.setText(s.getDateString());
        holder.tv_price.setText(price);
        holder.tv_price.setVisibility(s.isSelect() ? View.VISIBLE : View.INVISIBLE);

        // The sold check runs first, so a sold cell looks sold even if its select flag is true,
        // though its price text still follows that flag.
        if(s.getDateString().contains("已售")){
            holder.ll_layout.setBackground(context.getResources().getDrawable(R.drawable.icon_sold));
            holder.tv_date_text.setTextColor(context.getResources().getColor(R.color.color_ed0101));
            // Holders are recycled, so a listener left on this layout by an unsold date has to be
            // removed here or taps on a sold date would still toggle it.
            holder.ll_layout.setOnClickListener(null);
        }else{
            if(s.isSelect()){
                holder.ll_layout.setBackground(context.getResources().getDrawable(R.drawable.icon_date_selected));
                holder.tv_date_text.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            }else {
                holder.ll_layout.setBackground(context.getResources().getDrawable(R.drawable.icon_can_select));
                holder.tv_date_text.setTextColor(context.getResources().getColor(R.color.color_31353b));
            }
            // The tap handler changes the views and the data object together without calling
            // notify, which is what keeps the shown state and the bound state in step.
            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(s.isSelect()){
                        holder.ll_layout.setBackground(context.getResources().getDrawable(R.drawable.icon_can_select));
                        s.setSelect(false);
                        holder.tv_price.setVisibility(View.INVISIBLE);
                        holder.tv_date_text.setTextColor(context.getResources().getColor(R.color.color_31353b));
                    }else {
                        holder.ll_layout.setBackground(context.getResources().getDrawable(R.drawable.icon_date_selected));
                        s.setSelect(true);
                        holder.tv_price.setVisibility(View.VISIBLE);
                        holder.tv_date_text.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                    }

                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list from setData or the constructor throws here.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date_text,tv_price;
        LinearLayout ll_layout;
        public ViewHolder(View view) {
            super(view);
            tv_date_text = (TextView) view.findViewById(R.id.tv_date_text);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        }
    }


}
