/*
 * Shows a list of named OfficialData items, marking each item whose isSelected() is true with a
 * visible underline image and orange text, and showing the others in dark grey with the line
 * hidden. A tap only forwards the position to OfficialListener; the adapter changes no data
 * itself, so a new highlight appears only after the caller updates isSelected and notifies. The
 * root view's selected state follows a separate index, selectedPosition, not the data flag.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.dorlenia.bean.OfficialData;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 宅友详情Adapter
 */
public class DorleniaXTypeAdapter extends RecyclerView.Adapter<DorleniaXTypeAdapter.ViewHolder>{
    private List<OfficialData> datas = new ArrayList<>();
    private OfficialListener officialListener;

    /**
     * The index whose root view is put in the selected state; it starts at 0 and nothing in this
     * class changes it.
     */
    private int selectedPosition = 0;

    public DorleniaXTypeAdapter(){

    }

    public DorleniaXTypeAdapter(List<OfficialData> datas){
        // Keeps the given list reference; later changes to it show once the adapter is notified.
        this.datas = datas;
    }

    public void setOfficialListener(OfficialListener officialListener){
        this.officialListener = officialListener;
    }

    public void setDatas(List<OfficialData> datas){
        // Replaces the list without notifying, so the caller must refresh the view.
        this.datas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.official_detail_list_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OfficialData officialData = datas.get(position);
        holder.tv_name.setText(officialData.getName());
        // Sets the state that any state-list drawable on the row can react to, independent of the
        // line and colour below.
        holder.typeItem.setSelected(selectedPosition == position);

        if(officialData.isSelected()){
            holder.iv_line.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(Color.rgb(252,101,17));
        }else{
            // INVISIBLE keeps the line's space, so rows keep the same height whether or not they
            // are marked.
            holder.iv_line.setVisibility(View.INVISIBLE);
            holder.tv_name.setTextColor(Color.rgb(49,53,59));
        }

        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener has to be set before any tap, or this throws a
                // NullPointerException.
                officialListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_line;
        TextView tv_name;
        LinearLayout ll_layout;

        View typeItem;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_line = (ImageView) itemView.findViewById(R.id.offical_detail_list_item_iv_line);
            tv_name = (TextView) itemView.findViewById(R.id.offical_detail_list_item_tv_name);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);

            // The row's root view, kept so its selected state can be set on bind.
            this.typeItem = itemView;
        }
    }
}
