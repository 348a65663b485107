/*
 * Shows the brand names under the selected label category and reports a tapped row's position to
 * the listener. The owner first passes in a brand list with setData and sets a listener. When a
 * row is tapped, onItemClick receives that row's index, and the owner uses it to look up the brand
 * in the same list.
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
import com.dorlenia.app.dorlenia.bean.PublishLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加标签右侧的品牌列表，点击一项通过OnItemClickListener回传位置
 */
public class AddLableRightAdapter extends RecyclerView.Adapter<AddLableRightAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * Called on every row tap with no null check, so it must be set before rows can be tapped.
     */
    private OnItemClickListener itemClickListener;
    List<PublishLabelBean.BrandListBean> list = new ArrayList<>();
    Context context;

    public AddLableRightAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<PublishLabelBean.BrandListBean> list) {
        // Only stores the reference and does not refresh, so the caller must notify the adapter
        // after changing the data.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_label_right_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the child name is shown; child_value stays in the list for the owner to read by
        // index.
        holder.tv_right_name.setText(list.get(position).getChild_name());
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed on; it indexes into the list given
                // to setData.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // 分类下没有品牌时为空列表
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_layout;
        TextView tv_right_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            tv_right_name = (TextView) itemView.findViewById(R.id.tv_right_name);
        }
    }
}
