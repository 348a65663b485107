/*
 * Copies views from an inflated activity_videosearch layout into the eight view fields of a
 * VideoSearchActivity, and clears them again. bind must run after the layout is set, because each
 * lookup searches source for a fixed id. unbind nulls the same fields so the activity no longer
 * holds the views.
 */
package com.dorlenia.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * 只用于加载布局view
 */
public class VideoSearchActivity$$ViewBinder<T extends VideoSearchActivity> implements
        ButterKnife.ViewBinder<T> {
    /**
     * Each field follows the same two steps. findRequiredView locates the view by id under source,
     * and castView narrows it to the field's declared type, inferred from the assignment. The
     * quoted field name is the description ButterKnife reports when binding fails, so a layout
     * missing any of these ids fails binding rather than leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The single local view is reused for every lookup and carries no value from one field to
        // the next.
        view = (View) finder.findRequiredView(source,
                R.id.activity_videosearch_iv_search, "field 'mIvSearch'");
        target.mIvSearch = finder.castView(view,
                R.id.activity_videosearch_iv_search, "field 'mIvSearch'");
        view = (View) finder.findRequiredView(source,
                R.id.activity_videosearch_iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.activity_videosearch_iv_back,
                "field 'mIvBack'");
        view = (View) finder.findRequiredView(source,
                R.id.activity_videosearch_et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.activity_videosearch_et_search,
                "field 'mEtSearch'");

        view = (View) finder.findRequiredView(source,
                R.id.activity_videosearch_layout_history, "field 'mHistoryLayout'");
        target.mHistoryLayout = finder.castView(view, R.id.activity_videosearch_layout_history,
                "field 'mHistoryLayout'");

        view = (View) finder.findRequiredView(source,
                R.id.activity_videosearch_listview_history, "field 'mHistoryListView'");
        target.mHistoryListView = finder.castView(view, R.id.activity_videosearch_listview_history,
                "field 'mHistoryListView'");

        view = (View) finder.findRequiredView(source,
                R.id.activity_videosearch_tv_clean, "field 'mTvClean'");
        target.mTvClean = finder.castView(view, R.id.activity_videosearch_tv_clean,
                "field 'mTvClean'");
        view = (View) finder.findRequiredView(source,
                R.id.activity_videosearch_recyclerView_result, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.activity_videosearch_recyclerView_result,
                "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source,
                R.id.activity_videosearch_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.activity_videosearch_SwipeRefreshLayout,
                "field 'mSwipeRefreshLayout'");

    }

    /**
     * Nulls exactly the fields that bind set; after this the activity must not touch them until it
     * is bound again.
     */
    @Override
    public void unbind(T target) {
        target.mIvSearch = null;
        target.mIvBack = null;
        target.mEtSearch = null;
        target.mHistoryLayout = null;
        target.mHistoryListView = null;
        target.mTvClean = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
