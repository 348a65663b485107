/*
 * Lists saved search history entries, each row showing the stored text with a delete icon. Tapping
 * a row reports its position to the ItemClickListener set through setListener. Tapping the icon
 * deletes the entry by id through the DbUtils passed to the constructor, then removes it from the
 * shown list and redraws. The adapter holds the caller's list itself, so a deletion also shrinks
 * that list.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.HostoryLists;

import java.util.ArrayList;
import java.util.List;

public class SearchHostoryAdapter extends BaseAdapter {

    List<HostoryLists> hostoryLists = new ArrayList<HostoryLists>();

    private Context mContext;
    /**
     * Must be set before any row is tapped, because the row click calls it directly.
     */
    private ItemClickListener listener;
    private DbUtils dbUtils;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public SearchHostoryAdapter() {
    }

    public SearchHostoryAdapter(List<HostoryLists> hostoryLists, Context context, DbUtils dbUtils) {
        this.hostoryLists = hostoryLists;
        mContext = context;
        this.dbUtils = dbUtils;

    }

    @Override
    public int getCount() {
        return hostoryLists == null ? 0 : hostoryLists.size();
    }

    @Override
    public Object getItem(int position) {
        return hostoryLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHodler mHodler = null;
        if (convertView == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_hostory_item, null);
            mHodler = new ViewHodler(view);// 将视图持有者保存到converView当中
        } else {
            mHodler = (ViewHodler) convertView.getTag();// 取出ViewHolder
        }

        final HostoryLists hostorys = hostoryLists.get(position);
        mHodler.tv_delete_name.setText(hostorys.getText());
        // Listeners are set again on every getView call, so a recycled row reports its current
        // position and deletes its current entry, not the one it showed before.
        mHodler.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        mHodler.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The database row is deleted first; if deleteById throws a DbException the
                    // list is left unchanged, so the screen and the database stay in step.
                    dbUtils.deleteById(HostoryLists.class, hostorys.getId());
                    hostoryLists.remove(hostorys);
                    notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        return mHodler.convertView;
    }

    // 一个私有静态类，内部封装了需要的各种UI的显示的widget（做到视图的重用）
    private static class ViewHodler {

        @ViewInject(R.id.iv_delete)
        ImageView iv_delete;
        @ViewInject(R.id.tv_delete_name)

        TextView tv_delete_name;
        /**
         * Not injected; the constructor looks it up with findViewById after injection.
         */
        private LinearLayout ll_layout;

        View convertView;

        public ViewHodler(View convertView) {
            this.convertView = convertView;
            ViewUtils.inject(this, convertView);
            convertView.setTag(this);
            ll_layout =(LinearLayout) convertView.findViewById(R.id.ll_layout);
        }
    }
}
