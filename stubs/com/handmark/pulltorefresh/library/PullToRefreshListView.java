// Stand-in for the pull-to-refresh library's PullToRefreshListView (not served by the registry): a real ListView that can be refreshed by a pull from either end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list keeps its pull indicator's row as its first header, as the callers count on (the
     * rows of their data start after getHeaderViewsCount(), or at position 1): an empty row, of
     * no height, so nothing taps it.
     */
    @Override
    protected ListView createRefreshableView(Context context) {
        ListView list = new ListView(context);
        list.addHeaderView(new View(context));
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /** The view shown in place of the list while its adapter is empty. */
    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }
}
