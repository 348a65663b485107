/*
 * Shared list adapter for record rows. getView inflates item_apply_record only when no recycled
 * row is given, keeps the row's four text views in a ViewHolder tag, and hands the item and holder
 * to the subclass's bind. setData only swaps the list, so callers must call notifyDataSetChanged
 * themselves.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同、发票列表共用的行：名称、编号、金额、时间，各子类填写自己的数据
 */
public abstract class ApplyRecordAdapter<T> extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so a null list in the constructor still leaves getCount at 0.
     */
    private List<T> list = new ArrayList<>();

    public ApplyRecordAdapter(Context context, List<T> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        }
    }

    public void setData(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses its tagged holder instead of inflating and looking up views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_apply_record, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bind(list.get(position), viewHolder);
        return convertView;
    }

    /**
     * Fills the four views for one item; it runs on every getView, so it must set each view it
     * uses, since recycled rows keep their old text.
     */
    protected abstract void bind(T data, ViewHolder viewHolder);

    protected static class ViewHolder {
        TextView tv_name, tv_number, tv_money, tv_time;
    }
}
