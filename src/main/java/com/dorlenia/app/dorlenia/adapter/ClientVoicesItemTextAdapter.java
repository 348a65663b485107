/*
 * Shows a list of ClientVoicesData as text rows in a RecyclerView, writing each item's getUrl()
 * value into the row's single TextView. Data arrives through setData, which replaces the list
 * reference and does not refresh the view, so the caller must notify after changing data that is
 * already displayed.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.dorlenia.bean.ClientVoicesData;

import java.util.ArrayList;
import java.util.List;

/**
 * 客声 文字适配器
 */
public class ClientVoicesItemTextAdapter extends RecyclerView.Adapter<ClientVoicesItemTextAdapter.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows before setData.
     */
    List<ClientVoicesData> list=new ArrayList<>();
    Context context;
    public ClientVoicesItemTextAdapter(Context mContext){
        this.context=mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_client_voices_item_text,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClientVoicesData clientVoicesData=list.get(position);
        // Only getUrl() is bound; no other field of the item reaches the row.
        holder.tv_good.setText(clientVoicesData.getUrl());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<ClientVoicesData> dataList){
        // The adapter holds the caller's list rather than a copy, and no notify call happens here.
        list=dataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_list_item;
        CircleImageView civ_head_img;
        TextView tv_good;
        public ViewHolder(View itemView) {
            super(itemView);
            // Only tv_good is looked up from the row layout.
            tv_good=(TextView) itemView.findViewById(R.id.tv_good);
        }
    }
}
