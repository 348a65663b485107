/*
 * Supplies the platform labels for the share panel's grid. The labels come from the string array
 * R.array.share_platforms, which also sets the cell count. Each cell inflates R.layout.share_item
 * and shows one label. A position here is the same index SharePopupWindow uses into its PLATFORMS
 * table, so the two orders must match.
 */
package com.dorlenia.app.thirdshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;

/**
 * 分享面板的平台格子，顺序与分享窗口的平台一致：0 微信朋友圈，1 QQ空间，2 微信好友，3 QQ好友，4 新浪微博
 */
public class ShareAdapter extends BaseAdapter {

    private Context context;
    private String[] names;

    public ShareAdapter(Context context) {
        this.context = context;
        // The labels are read once, at construction.
        names = context.getResources().getStringArray(R.array.share_platforms);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.share_item_name)).setText(names[position]);
        return convertView;
    }
}
