/*
 * Connects an ItemProgramFragment to its layout. bind finds the recycler view, the swipe-refresh
 * container and the empty-state text by id in the source view and assigns each one, cast to its
 * field's type, to the fragment's package-visible fields. unbind sets those three fields to null.
 */
package com.dorlenia.app.advertiser.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ItemProgramFragment$$ViewBinder<T extends ItemProgramFragment> implements ButterKnife.ViewBinder<T> {
    public ItemProgramFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name appears in the error ButterKnife reports when the id is missing or
        // the view has a different type.
        View view = (View)finder.findRequiredView(source, R.id.fragement_itemvideo_recyclerView, "field \'mRecyclerView\'");
        target.mRecyclerView = (RecyclerView)finder.castView(view, R.id.fragement_itemvideo_recyclerView, "field \'mRecyclerView\'");
        view = (View)finder.findRequiredView(source, R.id.fragement_itemvideo_SwipeRefreshLayout, "field \'mSwipeRefreshLayout\'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout)finder.castView(view, R.id.fragement_itemvideo_SwipeRefreshLayout, "field \'mSwipeRefreshLayout\'");
        view = (View)finder.findRequiredView(source, R.id.tv_no_data, "field \'tv_no_data\'");
        target.tv_no_data = (TextView)finder.castView(view, R.id.tv_no_data, "field \'tv_no_data\'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, any further fragment code that touches the views fails.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tv_no_data = null;
    }
}
