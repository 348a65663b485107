/*
 * Binds a list of PublishLabelBean rows into the left-hand column of a label picker. Each row
 * shows the bean's type name and is coloured by the bean's own selected flag. The adapter does not
 * change selection when a row is clicked; it hands the clicked position to the PublishListener,
 * which decides what changes. Every bind reads the list given to setData directly, so the caller
 * owns that list and must refresh the adapter after changing it.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.dorlenia.bean.PublishLabelBean;
import com.dorlenia.app.dorlenia.listener.PublishListener;

import java.util.ArrayList;
import java.util.List;

public class AddLableLeftAdapter extends RecyclerView.Adapter<AddLableLeftAdapter.ViewHolder> {


    private PublishListener publishListener;


    List<PublishLabelBean> list = new ArrayList<>();
    /**
     * Only the row whose position equals this value has its root view marked selected; the colour
     * highlight below follows each bean's flag instead.
     */
    private int selectedPosition = 0;//选中位置
    Context context;

    public AddLableLeftAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setPublishListener(PublishListener publishListener) {
        this.publishListener = publishListener;
    }


    @Override
    public AddLableLeftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_label_left_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Selected beans get an orange accent bar, orange text and a white row; others get a grey bar
     * and background with dark text. Both branches set all three views because holders are reused,
     * and a recycled row would otherwise keep its old look.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PublishLabelBean clientVoicesData = list.get(position);
        holder.tv_left_name.setText(clientVoicesData.getDictionary_type_name());
        holder.typeItem.setSelected(selectedPosition == position);
        if (clientVoicesData.isSelected()) {
            holder.view_line_bg.setBackgroundColor(Color.rgb(250, 102, 17));
            holder.tv_left_name.setTextColor(Color.rgb(250, 102, 17));
            holder.ll_layout.setBackgroundColor(Color.rgb(255, 255, 255));
        } else {
            holder.view_line_bg.setBackgroundColor(Color.rgb(236, 239, 241));
            holder.tv_left_name.setTextColor(Color.rgb(49, 53, 59));
            holder.ll_layout.setBackgroundColor(Color.rgb(236, 239, 241));
        }
        // The position is captured when the row is bound, and the listener is called without a
        // null check, so setPublishListener must run before any row can be clicked.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishListener.onClicks(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Keeps the given list itself rather than a copy and does not notify, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<PublishLabelBean> list) {
        this.list = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View typeItem;
        View view_line_bg;
        LinearLayout ll_layout;
        TextView tv_left_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_left_name = (TextView) itemView.findViewById(R.id.tv_left_name);//标签名称
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);

            view_line_bg = itemView.findViewById(R.id.view_line_bg);
            typeItem = itemView;
        }
    }
}
