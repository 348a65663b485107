/*
 * Links the activity's mRecyclerView field to the view with id rv_statistics_list in bind, failing
 * with the quoted field description if the layout lacks that view, and sets the field back to null
 * in unbind.
 */
package com.dorlenia.app.advertiser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ViewStatisticsWebsiteADActivity$$ViewBinder<T extends ViewStatisticsWebsiteADActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_statistics_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_statistics_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
