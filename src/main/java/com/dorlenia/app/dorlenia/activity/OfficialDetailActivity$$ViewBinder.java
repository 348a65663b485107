/*
 * Binds the category list, the video list and the swipe-refresh layout of OfficialDetailActivity
 * to its fields by resource id, and clears them on unbind.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class OfficialDetailActivity$$ViewBinder<T extends com.dorlenia.app.dorlenia.activity.OfficialDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes bind throw, with the quoted field text in the
    // error.
    view = finder.findRequiredView(source, R.id.official_detail_rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.official_detail_rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.offical_itemvideo_recyclerView, "field 'mRvOffical'");
    target.mRvOffical = finder.castView(view, R.id.offical_itemvideo_recyclerView, "field 'mRvOffical'");
    view = finder.findRequiredView(source, R.id.fragmentBookSR, "field 'fragmentBookSR'");
    target.fragmentBookSR = finder.castView(view, R.id.fragmentBookSR, "field 'fragmentBookSR'");
  }

  @Override public void unbind(final T target) {
    target.mRecyclerView = null;
    target.mRvOffical = null;
    target.fragmentBookSR = null;
  }
}
