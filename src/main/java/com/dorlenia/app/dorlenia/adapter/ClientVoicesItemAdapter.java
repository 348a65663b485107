/*
 * Shows a list of image URLs in a RecyclerView, one image per row, handing each URL to
 * PicassoUtils together with the row's ImageView and the bg_none drawable. The list comes from
 * setData, which swaps the reference without notifying, so the caller must set it before the first
 * layout or notify afterwards.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlenia.app.R;
import com.dorlenia.app.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientVoicesItemAdapter  extends RecyclerView.Adapter<ClientVoicesItemAdapter.ViewHolder>{
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    List<String> list=new ArrayList<>();
    Context context;
    public ClientVoicesItemAdapter(Context mContext){
        this.context=mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_client_voices_item_img,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String string=list.get(position);
        // The row's URL, the bg_none drawable and the row's ImageView are passed to PicassoUtils
        // as a single call per bind.
        PicassoUtils.loadImageViewHolder(context,string, R.drawable.bg_none, holder.img_url);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<String> dataList){
        // Keeps the caller's list itself and calls no notify method, so rows already on screen
        // stay stale until the caller notifies.
        list=dataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_list_item;
        ImageView img_url;
        public ViewHolder(View itemView) {
            super(itemView);
            img_url=(ImageView) itemView.findViewById(R.id.img_url);
        }
    }
}
