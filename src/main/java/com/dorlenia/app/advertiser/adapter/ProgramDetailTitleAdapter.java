/*
 * Shows a row of selectable title tabs in a RecyclerView, with each ProgramDetailTitleData
 * supplying a name and a selected flag. The selected tab gets orange text and a visible underline,
 * and the others get dark text and a hidden underline. A tap only passes the position to the
 * ProgramDetailTitleListener; the adapter never changes the selection itself. The caller must
 * therefore update the isSelect flags and then call setData or notify for the change to show.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ProgramDetailTitleData;
import com.dorlenia.app.advertiser.listener.ProgramDetailTitleListener;

import java.util.ArrayList;
import java.util.List;

public class ProgramDetailTitleAdapter extends RecyclerView.Adapter<ProgramDetailTitleAdapter.ViewHolder> {

    private Context context;
    private ProgramDetailTitleListener titleListener;
    private List<ProgramDetailTitleData> list = new ArrayList<>();

    public ProgramDetailTitleAdapter(Context context) {
        this.context = context;
    }

    public ProgramDetailTitleAdapter(Context context, List<ProgramDetailTitleData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Must be set before any tab is tapped, since the click handler calls it without a check.
     */
    public void setTitleListener(ProgramDetailTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void setData(List<ProgramDetailTitleData> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ProgramDetailTitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the RecyclerView supplies the
        // layout params and adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order_type, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ProgramDetailTitleData s = list.get(position);
        holder.tv_name.setText(s.getName());
        // Both branches set visibility and color, so a recycled holder never keeps the look of the
        // tab it showed before.
        if (s.isSelect()) {
            holder.iv_line.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(Color.rgb(252,101,17));
        } else {
            holder.iv_line.setVisibility(View.INVISIBLE);
            holder.tv_name.setTextColor(Color.rgb(49,53,59));
        }
        // A new listener on each bind captures the position of this bind.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleListener.titleListener(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView iv_line;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_line = (ImageView) view.findViewById(R.id.iv_line);

        }


    }
}
