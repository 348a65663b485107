/*
 * Connects SearchActivity's twelve view fields to the views of its layout, and later releases
 * them. bind looks up each id in source through the ButterKnife finder, casts the view to the
 * field's type and stores it on target; unbind sets the same fields back to null. SearchActivity
 * calls ButterKnife.bind(this) in onCreate after setContentView, so the layout is already inflated
 * when bind runs. This binder does not set the title view set_uib or the et_list view; the
 * activity fills those by other means.
 */
package com.dorlenia.app.advertiser.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class SearchActivity$$ViewBinder<T extends com.dorlenia.app.advertiser.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a missing id stops binding with an error instead of
     * leaving a field null, and the quoted text names the field in that error. castView checks the
     * found view against the field's declared type, so an id placed on the wrong kind of widget
     * also fails here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.search_rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.search_rv_list, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ll_select_name, "field 'll_select_name'");
        target.ll_select_name = (LinearLayout) finder.castView(view, R.id.ll_select_name, "field 'll_select_name'");
        view = (View) finder.findRequiredView(source, R.id.ll_left_search, "field 'll_left_search'");
        target.ll_left_search = (LinearLayout) finder.castView(view, R.id.ll_left_search, "field 'll_left_search'");
        view = (View) finder.findRequiredView(source, R.id.tv_left_name, "field 'tv_left_name'");
        target.tv_left_name = (TextView) finder.castView(view, R.id.tv_left_name, "field 'tv_left_name'");
        // The id and field names differ here: iv_left_down fills iv_left, and further down
        // iv_right_up fills iv_right.
        view = (View) finder.findRequiredView(source, R.id.iv_left_down, "field 'iv_left'");
        target.iv_left = (ImageView) finder.castView(view, R.id.iv_left_down, "field 'iv_left'");
        view = (View) finder.findRequiredView(source, R.id.ll_right_search, "field 'll_right_search'");
        target.ll_right_search = (LinearLayout) finder.castView(view, R.id.ll_right_search, "field 'll_right_search'");
        view = (View) finder.findRequiredView(source, R.id.tv_right_name, "field 'tv_right_name'");
        target.tv_right_name = (TextView) finder.castView(view, R.id.tv_right_name, "field 'tv_right_name'");
        view = (View) finder.findRequiredView(source, R.id.iv_right_up, "field 'iv_right'");
        target.iv_right = (ImageView) finder.castView(view, R.id.iv_right_up, "field 'iv_right'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
        view = (View) finder.findRequiredView(source, R.id.img_search, "field 'img_search'");
        target.img_search = (ImageView) finder.castView(view, R.id.img_search, "field 'img_search'");
        view = (View) finder.findRequiredView(source, R.id.search_SwipeRefreshLayout, "field 'search_SwipeRefreshLayout'");
        target.search_SwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.search_SwipeRefreshLayout, "field 'search_SwipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
        target.tv_no_data = (TextView) finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    }

    /**
     * Nulls the same twelve fields that bind set, so the activity no longer holds those views;
     * they must not be read again until bind runs.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.ll_select_name = null;
        target.ll_left_search = null;
        target.tv_left_name = null;
        target.iv_left = null;
        target.ll_right_search = null;
        target.tv_right_name = null;
        target.iv_right = null;
        target.et_search = null;
        target.img_search = null;
        target.search_SwipeRefreshLayout = null;
        target.tv_no_data = null;
    }
}
