/*
 * ButterKnife binder for XRecommendListDetailActivity. bind finds the two RecyclerViews and the
 * SwipeRefreshLayout by id in source, casts each to its field type and fails if any is missing.
 * unbind nulls the same three fields.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class XRecommendListDetailActivity$$ViewBinder<T extends XRecommendListDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description strings name the field rather than the id, so a binding error for this
        // view reports mRecyclerView.
        view = finder.findRequiredView(source, R.id.xrecommend_item_type_recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.xrecommend_item_type_recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.xrecommend_list_detail_video, "field 'mRvOffical'");
        target.mRvOffical = finder.castView(view, R.id.xrecommend_list_detail_video, "field 'mRvOffical'");
        view = finder.findRequiredView(source, R.id.fragmentBookSR, "field 'fragmentBookSR'");
        target.fragmentBookSR = finder.castView(view, R.id.fragmentBookSR, "field 'fragmentBookSR'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRvOffical = null;
        target.fragmentBookSR = null;
    }
}
