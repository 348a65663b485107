/*
 * Connects ClientVoicesSearchActivity's view fields to its layout. bind looks up each of the nine
 * views by resource id through ButterKnife's Finder and requires every one to be present. It then
 * casts each view to its field's type. unbind sets the same nine fields back to null. In the
 * activity, ButterKnife.bind(this) runs after setContentView, so the ids can be found in the
 * inflated layout.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.view.ChildListView;

public class ClientVoicesSearchActivity$$ViewBinder<T extends ClientVoicesSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call passes a quoted field description, which the Finder uses to name
     * the field if its id is missing from source. castView then converts the found View to the
     * declared field type, such as ImageView, EditText or PullToRefreshScrollView.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_videosearch_iv_search, "field 'mIvSearch'");
        target.mIvSearch = finder.castView(view, R.id.activity_videosearch_iv_search, "field 'mIvSearch'");
        view = finder.findRequiredView(source, R.id.activity_videosearch_iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.activity_videosearch_iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.activity_videosearch_et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.activity_videosearch_et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.activity_videosearch_layout_history, "field 'mHistoryLayout'");
        target.mHistoryLayout = finder.castView(view, R.id.activity_videosearch_layout_history, "field 'mHistoryLayout'");
        view = finder.findRequiredView(source, R.id.activity_videosearch_listview_history, "field 'mHistoryListView'");
        target.mHistoryListView = finder.castView(view, R.id.activity_videosearch_listview_history, "field 'mHistoryListView'");
        view = finder.findRequiredView(source, R.id.activity_videosearch_tv_clean, "field 'mTvClean'");
        target.mTvClean = finder.castView(view, R.id.activity_videosearch_tv_clean, "field 'mTvClean'");
        view = finder.findRequiredView(source, R.id.activity_videosearch_recyclerView_result, "field 'lv_client_voices'");
        target.lv_client_voices = finder.castView(view, R.id.activity_videosearch_recyclerView_result, "field 'lv_client_voices'");
        view = finder.findRequiredView(source, R.id.listview_scrollView, "field 'listview_scrollView'");
        target.listview_scrollView = finder.castView(view, R.id.listview_scrollView, "field 'listview_scrollView'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
        target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    }

    /**
     * Clears only the field references, so the activity no longer holds these views after
     * unbinding. Listeners that the activity set on the views are not touched here.
     */
    @Override public void unbind(T target) {
        target.mIvSearch = null;
        target.mIvBack = null;
        target.mEtSearch = null;
        target.mHistoryLayout = null;
        target.mHistoryListView = null;
        target.mTvClean = null;
        target.lv_client_voices = null;
        target.listview_scrollView = null;
        target.tv_no_data = null;
    }
}
