/*
 * Lists vote options with a tap-to-select icon and keeps the user's choice inside each
 * ClientVoiceVoteData as user_vote_status, which getList hands back to the caller to read the
 * selection. multiSelect decides whether options toggle on their own or act as a single choice,
 * and hasVoted blocks every change. Both flags are read when a tap happens, so setting them takes
 * effect on the next tap without a rebind. Each change redraws the whole list because a
 * single-choice tap can alter rows other than the tapped one.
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

public class ClientVoicesVoteContentAdapter extends RecyclerView.Adapter<ClientVoicesVoteContentAdapter.ViewHolder> {
    List<ClientVoiceVoteData> list=new ArrayList<>();
    Context context;
    /**
     * When true, icon taps change nothing; it is public and can also be set through setHasVoted.
     */
    public boolean hasVoted= false;
    /**
     * True lets each option toggle independently; false makes choosing one option clear all
     * others.
     */
    public boolean multiSelect=false;
    public ClientVoicesVoteContentAdapter(Context mContext){
        this.context=mContext;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setHasVoted(boolean hasVoted) {
        this.hasVoted = hasVoted;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_client_voices_vote_detail_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
      final   ClientVoiceVoteData clientVoicesData=list.get(position);
        holder.tv_vote_content.setText(clientVoicesData.getVote_content());
        // Status 0 shows the empty icon and any other value shows the selected icon.
        if(clientVoicesData.getUser_vote_status()==0){
            holder.iv_select_images.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_shopping));
        }else{
            holder.iv_select_images.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_shopping_selected));
        }
        holder.iv_select_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps change the selection only while hasVoted is false; once it is true, every
                // tap is ignored.
                if(!hasVoted){
                    // Example, single choice with option 0 chosen and option 2 tapped:
                    // clearSelect(2) sets every status to 0, then option 2 to 1. Tapping an
                    // already chosen option sets it back to 0 in either mode, so single choice can
                    // end with nothing chosen.
                    if(clientVoicesData.getUser_vote_status()==0){
                        if(!multiSelect){
                            clearSelect(position);
                        }else{
                            clientVoicesData.setUser_vote_status(1);
                        }

                    }else{
                        clientVoicesData.setUser_vote_status(0);
                    }
                    // In single-choice mode this is the second notify, since clearSelect already
                    // notified.
                    notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<ClientVoiceVoteData> dataList){
        list=dataList;
    }
    /**
     * Makes position the only chosen option: every item is reset to 0 first, then that one is set
     * to 1.
     */
    private void clearSelect(int position){
        for(ClientVoiceVoteData data: list){
            data.setUser_vote_status(0);
        }
        list.get(position).setUser_vote_status(1);
        notifyDataSetChanged();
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
    /**
     * Returns the live list holding the user's choices, not a copy.
     */
    public List<ClientVoiceVoteData> getList(){
        return list;
    }

}
