/*
 * Shows ClientVoicesData names as selectable condition tabs. A row whose bean reports itself
 * selected gets an underline image and a highlighted text colour. Clicks are passed to an
 * OfficialListener as the row position, so selection state lives in the beans. Whoever owns the
 * list must update those flags and refresh the adapter, and the list reference is taken as is
 * through setData.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.dorlenia.bean.ClientVoicesData;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

import java.util.ArrayList;
import java.util.List;

public class ClientJustConditionAdapter extends RecyclerView.Adapter<ClientJustConditionAdapter.ViewHolder> {


    private OfficialListener officialListener;


    List<ClientVoicesData> list = new ArrayList<>();
    /**
     * Drives only the selected state of each row's root view; text colour and underline come from
     * the bean instead.
     */
    private int selectedPosition = 0;//选中位置
    Context context;

    public ClientJustConditionAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setOfficialListener(OfficialListener officialListener) {
        this.officialListener = officialListener;
    }


    @Override
    public ClientJustConditionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.official_detail_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Visibility and colour are set together in both branches because ViewHolders are reused;
     * setting only one would leave a previous row's underline or colour behind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ClientVoicesData clientVoicesData = list.get(position);
        holder.tv_name.setText(clientVoicesData.getName());
        holder.typeItem.setSelected(selectedPosition == position);
        if (clientVoicesData.getSelected()) {
            holder.iv_line.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(Color.rgb(252, 101, 17));
        } else {
            holder.iv_line.setVisibility(View.GONE);
            holder.tv_name.setTextColor(Color.rgb(49, 53, 59));
        }
        // The listener receives the position fixed at bind time and is called without a null
        // check, so setOfficialListener must be called before rows are clickable.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                officialListener.onClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Replaces the backing list reference without notifying; call notifyDataSetChanged after it so
     * getItemCount and binding see the new rows.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<ClientVoicesData> list) {
        this.list = list;
    }

    //回调点击监听事件
    public interface ClientJustItemClickListener {
        void justItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View typeItem;
        LinearLayout ll_layout;
        ImageView iv_line;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_line = (ImageView) itemView.findViewById(R.id.offical_detail_list_item_iv_line);
            tv_name = (TextView) itemView.findViewById(R.id.offical_detail_list_item_tv_name);//标签名称
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            typeItem = itemView;
        }
    }
}
