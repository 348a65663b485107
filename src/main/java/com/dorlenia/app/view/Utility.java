/*
 * Sets a ListView's height to the sum of all its items' heights plus the dividers between them, so
 * it shows every row when placed inside a scrolling parent.
 */
package com.dorlenia.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表工具：按全部条目的高度设置ListView的高度（用在滚动视图里）
 */
public class Utility {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the height stays unchanged.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every item is built once through the adapter without recycling, so the cost grows
            // with the item count.
            View item = adapter.getView(i, null, listView);
            // Measuring with 0, 0 means unspecified in both directions, giving each item's natural
            // height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items: 3 items of 100 with divider 2 give 304; an empty
        // adapter gives 0, since max stops a negative divider count. The list must already have
        // layout params.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
