/*
 * Lists ClientVoicesData items by reusing the comment row layout and writing only each item's
 * getUrl value into the name view. The host supplies the list through setData and then notifies
 * the adapter.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.dorlenia.bean.ClientVoicesData;

import java.util.ArrayList;
import java.util.List;

public class ClientVoicesCommentVoteAdapter extends RecyclerView.Adapter<ClientVoicesCommentVoteAdapter.ViewHolder> {
    List<ClientVoicesData> list = new ArrayList();
    Context context;

    public ClientVoicesCommentVoteAdapter(Context mContext) {
        context=mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as the comment list; the views this adapter does not set keep
        // their layout defaults.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_client_voices_comment_item, parent,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClientVoicesData clientVoicesData=list.get(position);
        // Only the name view is bound, and it shows the item's getUrl value.
        holder.tv_name_comment.setText(clientVoicesData.getUrl());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Stores the reference only; the caller must notify the adapter for the rows to refresh.
     */
    public void setData(List<ClientVoicesData> list) {
        this.list = list;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name_comment=(TextView)itemView.findViewById(R.id.tv_name_comment);
        }
    }
}
