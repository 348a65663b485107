/*
 * ListView adapter for editing vote option texts: each row holds an EditText bound to one
 * ClientVoiceVoteData and a delete icon. Typed text is written straight back into the list item by
 * a TextWatcher, so getList returns the edited data with no save step. Deleting is left to
 * ItemDeleteClickListener, which receives the position; the caller must change the list and then
 * call setData or notify.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlenia.app.R;
import com.dorlenia.app.dorlenia.bean.ClientVoiceVoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑投票选项页面适配器
 */
public class EditVoteAdapter extends BaseAdapter  {

    /**
     * Must be set before a delete tap, or the click throws a NullPointerException.
     */
    private ItemDeleteClickListener listener;

    public interface ItemDeleteClickListener{
        void itemDeleteClick(int position);
    }

    private Context context;
    private List<ClientVoiceVoteData> list = new ArrayList<>();

    public EditVoteAdapter(Context context) {
        this.context = context;
    }

    public EditVoteAdapter(Context context, List<ClientVoiceVoteData> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(ItemDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and refreshes the rows at once.
     */
    public void setData(List<ClientVoiceVoteData> list) {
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_edit_vote, null);
            viewHolder = new ViewHolder();
            viewHolder.et_content = (EditText) convertView.findViewById(R.id.et_content);
            viewHolder.img_delete_edit = (ImageView) convertView.findViewById(R.id.img_delete_edit);
            viewHolder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            // The tag holds the position the row currently shows. The watcher is added only once,
            // when the view is created, and it reads the tag on every change, so a reused view
            // writes into whichever item it now shows.
            viewHolder.et_content.setTag(position);
            viewHolder.et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: a view created for row 0 and later reused for row 3 carries tag 3,
                    // so typing in it updates list.get(3).
                    int pos = (Integer) viewHolder.et_content.getTag();
                    list.get(pos).setVote_content(s.toString());
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // The tag must be updated before setText below, because setText fires
            // afterTextChanged. With the new position already set, that write goes to the item
            // being bound and not to the row's previous item.
            viewHolder.et_content.setTag(position);
        }

        // Set on every bind so that the captured position matches the row now shown.
        viewHolder.img_delete_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.itemDeleteClick(position);
            }
        });

        ClientVoiceVoteData data = list.get(position);
        // A null content is shown as empty text. Since setText triggers the watcher, the item's
        // null content is then stored as an empty string.
        viewHolder.et_content.setText(data.getVote_content() == null ? "" : data.getVote_content());
        return convertView;
    }

    /**
     * 获取当前编辑好的数据数据
     */
    public List<ClientVoiceVoteData> getList(){
        // Returns the live list, including every edit typed so far.
        return list;
    }

    class ViewHolder {
        EditText et_content;
        ImageView img_delete_edit;
        LinearLayout ll_layout;
    }

}
