/*
 * Shows search results as rows with a title, an optional content line and an optional "from" line
 * naming the group. Rows are reused through a holder kept in the row's tag. Each getView either
 * shows or hides each optional part, so a recycled row never keeps a part from the entry it showed
 * before.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.FroumAllImageInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    List<FroumAllImageInfo> forumInfos = new ArrayList<FroumAllImageInfo>();
    /**
     * Entry bound by the most recent getView call; it is replaced on every call.
     */
    private FroumAllImageInfo forumImageInfo;
    private Context mContext;

    public SearchListAdapter() {
    }

    public SearchListAdapter(List<FroumAllImageInfo> forumInfos, Context context) {
        this.forumInfos = forumInfos;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return forumInfos == null ? 0 : forumInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return forumInfos .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHodler mHodler = null;
        if (convertView == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.community_search_item, null);
            mHodler = new ViewHodler(view);// 将视图持有者保存到converView当中
        } else {
            mHodler = (ViewHodler) convertView.getTag();// 取出ViewHolder
        }

        forumImageInfo = forumInfos.get(position);
        mHodler.tv_search_title .setText(forumImageInfo.getTitle());
        //内容有无处理
        if (! TextUtils.isEmpty(forumImageInfo.getContent())) {
            mHodler.tv_search_content .setVisibility(View.VISIBLE);
            mHodler.tv_search_content .setText(forumImageInfo.getContent());
        }else{
            mHodler.tv_search_content .setVisibility(View.GONE);
        }

        //来自哪里处理
        if (! TextUtils.isEmpty(forumImageInfo.getGroupName())){
            mHodler. rl_search_from .setVisibility(View.VISIBLE);
            mHodler. search_from.setText(forumImageInfo.getGroupName());
        }else{
            mHodler. rl_search_from .setVisibility(View.GONE);
        }

        return mHodler.convertView;

    }


    /**
     * Inner holder filled by xUtils injection from the annotations; the constructor also stores it
     * as the row's tag, which getView reads back when the row is reused.
     */
    private class ViewHodler {      //私有内部类
        @ViewInject(R.id.tv_search_title)
        TextView tv_search_title;
        @ViewInject(R.id.tv_search_content)
        TextView tv_search_content;
        @ViewInject(R.id.rl_search_from)
        RelativeLayout rl_search_from;
        @ViewInject(R.id.search_from)
        TextView search_from;
        View convertView;
        public ViewHodler(View convertView) {
            this.convertView = convertView;
            ViewUtils.inject(this, convertView);
            convertView.setTag(this);
        }
    }



}
