/*
 * Read-only preview of vote options in a RecyclerView: each row shows an option's text and always
 * the unselected icon, with no click handling. VoteAdapter creates one for each vote row and sets
 * its data before attaching it.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.dorlenia.bean.ClientVoiceVoteData;

import java.util.ArrayList;
import java.util.List;

public class PublishVoteAdapter extends RecyclerView.Adapter<PublishVoteAdapter.ViewHolder> {
    List<ClientVoiceVoteData> list=new ArrayList<>();
    Context context;

    public PublishVoteAdapter(Context mContext){
        this.context=mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_vote,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClientVoiceVoteData clientVoicesData=list.get(position);
        holder.tv_vote_content.setText(clientVoicesData.getVote_content());
        // The icon does not depend on user_vote_status, because nothing can be selected in this
        // preview.
        holder.iv_select_images.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_shopping));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<ClientVoiceVoteData> dataList){
        // No notify call; this works for VoteAdapter because it sets data before setAdapter.
        list=dataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_vote_content;
        ImageView iv_select_images;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_vote_content=(TextView) itemView.findViewById(R.id.tv_vote_content);
            iv_select_images=(ImageView) itemView.findViewById(R.id.iv_select_images);
        }
    }
}
