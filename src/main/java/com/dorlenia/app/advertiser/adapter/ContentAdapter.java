/*
 * Shows a list of ProgramTypeData items as selectable rows. When a row is tapped, it tells a
 * ProgramTypeClickListener which item it was, together with the parentPosition supplied by the
 * caller. Selection is read from each item's isSelected() at bind time and the adapter never
 * changes it, so after a click the caller must update the items and refresh the adapter.
 */
package com.dorlenia.app.advertiser.adapter;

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
import com.dorlenia.app.advertiser.bean.ProgramTypeData;
import com.dorlenia.app.advertiser.listener.ProgramTypeClickListener;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    /**
     * Only stored and returned here; nothing in this adapter reads it.
     */
    Boolean flagTwo=false;

    public Boolean getFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(Boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    private int parentPosition;//传来的一级列表位置
    private ProgramTypeClickListener listener;
    private Context mContext;
    private String selectValue;
    List<ProgramTypeData> list;


    /**
     * The list is held by reference, so later changes to it show up on the next bind.
     */
    public ContentAdapter(Context context, List<ProgramTypeData> list) {
        mContext = context;
        this.list = list;
    }

    public void setListener(ProgramTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list without notifying; the caller has to call a notify method for the change to
     * appear.
     */
    public void setList(List<ProgramTypeData> list) {
        this.list = list;
    }

    /**
     * Read when a row is clicked, not when it is bound, so every row reports the value current at
     * click time.
     */
    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_list_fragment_two_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ProgramTypeData programListContentItem = list.get(position);

        holder.tv_name.setText(programListContentItem.getConstvalue());
        //设置背景色
        if (programListContentItem.isSelected()) {
            // Selected rows get the checked background, the visible mark image and white text. The
            // else branch resets all three, so recycled rows do not keep the selected look.
            holder.ll_bg_color.setBackground(mContext.getResources().getDrawable(R.drawable.program_list_item_bg_8_check));
            holder.imgName.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        } else {
            holder.ll_bg_color.setBackground(mContext.getResources().getDrawable(R.drawable.program_list_item_bg_16));
            holder.imgName.setVisibility(View.INVISIBLE);
            holder.tv_name.setTextColor(Color.rgb(50, 54, 61));
        }
        // A new click listener is created on each bind and captures that bind's position;
        // setListener must be called before any tap.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(parentPosition, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ll_layout is the click target and ll_bg_color takes the selection background.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View typeItem, checkView;
        TextView tv_name;
        ImageView imgName;
        LinearLayout ll_bg_color, ll_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_program_list_name);
            imgName = (ImageView) itemView.findViewById(R.id.img_false);
            ll_bg_color = (LinearLayout) itemView.findViewById(R.id.ll_bg_color);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout_content);


        }
    }
}
