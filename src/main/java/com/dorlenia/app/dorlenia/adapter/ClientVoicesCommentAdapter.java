/*
 * Binds CommentData items to RecyclerView rows showing the commenter's nickname, a timestamp to
 * the second, the comment text and an avatar. The host supplies the list through setData. The
 * ViewHolder constructor looks up the views once, and onBindViewHolder fills them for each
 * position.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.dorlenia.bean.CommentData;

import java.util.ArrayList;
import java.util.List;

public class ClientVoicesCommentAdapter extends RecyclerView.Adapter<ClientVoicesCommentAdapter.ViewHolder> {
    /**
     * Empty until setData; getItemCount and onBindViewHolder read the current reference.
     */
    List<CommentData> list = new ArrayList();
    Context context;

    public ClientVoicesCommentAdapter(Context mContext) {
        context=mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_client_voices_comment_item, parent,false);
        ViewHolder holder =new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentData clientVoicesData=list.get(position);
        holder.tv_name_comment.setText(clientVoicesData.getNickname());
        // Unlike the feed rows, the time here includes hours, minutes and seconds.
        holder.tv_time_text.setText(Utils.getDate(clientVoicesData.getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
        holder.tv_reply_detail.setText(clientVoicesData.getDiscuss_content());
        // Uses the context passed to the constructor, with bg_none as the placeholder until the
        // avatar loads.
        PicassoUtils.loadImageViewHolder(context, clientVoicesData.getProfile_image_url(), R.drawable.bg_none, holder.civ_client_voice );
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Replaces the reference without notifying, so the caller must call notifyDataSetChanged.
     */
    public void setData(List<CommentData> list) {
        this.list = list;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_comment;
        CircleImageView civ_client_voice;
        TextView tv_reply;
        TextView tv_time_text;
        TextView tv_reply_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name_comment=(TextView)itemView.findViewById(R.id.tv_name_comment);
            civ_client_voice=(CircleImageView)itemView.findViewById(R.id.civ_client_voice);
            tv_reply=(TextView)itemView.findViewById(R.id.tv_reply);
            tv_time_text=(TextView)itemView.findViewById(R.id.tv_time_text);
            tv_reply_detail=(TextView)itemView.findViewById(R.id.tv_reply_detail);
        }
    }
}
