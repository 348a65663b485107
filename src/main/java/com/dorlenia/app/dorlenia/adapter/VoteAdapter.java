/*
 * ListView adapter for the votes being composed: each row shows a vote's title and a nested
 * RecyclerView that previews its options through a new PublishVoteAdapter. The delete icon passes
 * the row position to VoteItemDeleteClickListener. Tapping the row starts EditVoteActivity for a
 * result, passing the VoteBean and position, so the hosting Activity receives the edit in
 * onActivityResult under the PublishActivity.VOTE request code. The caller changes the list and
 * calls setData to refresh.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.dorlenia.activity.EditVoteActivity;
import com.dorlenia.app.dorlenia.activity.PublishActivity;
import com.dorlenia.app.dorlenia.bean.VoteBean;

import java.util.ArrayList;
import java.util.List;

public class VoteAdapter extends BaseAdapter {
    private List<VoteBean> list = new ArrayList<>();
    private Context context;
    /**
     * Holds only the inner adapter of the most recently bound row; each getView call overwrites
     * it.
     */
    private PublishVoteAdapter adapter;
    /**
     * Must be set before a delete tap, or the click throws a NullPointerException.
     */
    private VoteItemDeleteClickListener listener;

    public interface VoteItemDeleteClickListener{
        void onItemDeleteClick(int position);
    }

    public VoteAdapter(Context context) {
        this.context = context;
    }

    public VoteAdapter(Context context, List<VoteBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(VoteItemDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setData(List<VoteBean> list) {
        // Replaces the list reference and refreshes the rows at once.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vote, null);
            viewHolder = new ViewHolder();
            // The holder is tagged before its fields are filled; this is fine because the tag
            // stores the same object.
            convertView.setTag(viewHolder);

            viewHolder.rv_vote_list = (RecyclerView) convertView.findViewById(R.id.rv_vote_list);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.ll_vote_layout = (LinearLayout) convertView.findViewById(R.id.ll_vote_layout);

            // A layout manager is attached only when the view is created; reused rows keep it, and
            // on a rebind only the adapter is swapped.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            viewHolder.rv_vote_list.setLayoutManager(layoutManager);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final VoteBean bean = list.get(position);
        // A fresh inner adapter per bind, with its data set before setAdapter, so the nested list
        // shows this vote's options and not those of the row's previous vote.
        adapter = new PublishVoteAdapter(context);
        adapter.setData(bean.getVoteDatas());
        viewHolder.rv_vote_list.setAdapter(adapter);
        viewHolder.tv_title.setText(bean.getTitle());

        // The listeners are set again on every bind so that the captured position and bean match
        // the row now shown.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemDeleteClick(position);
            }
        });

        viewHolder.ll_vote_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be an Activity or this cast fails. The result comes back under
                // PublishActivity.VOTE. VoteBean must be Serializable or Parcelable for this putExtra
                // to compile. The caller reads the "position" extra to know which vote was edited.
                Activity activity = (Activity) context;
                Intent intent = new Intent(context, EditVoteActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("position", position);
                activity.startActivityForResult(intent, PublishActivity.VOTE);
            }
        });

        return convertView;
    }

    class ViewHolder {
        RecyclerView rv_vote_list;
        TextView tv_title;
        ImageView iv_delete;
        LinearLayout ll_vote_layout;
    }

}
