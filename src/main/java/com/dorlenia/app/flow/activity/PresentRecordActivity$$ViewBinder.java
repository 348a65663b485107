/*
 * Binds PresentRecordActivity.mRecyclerView to the view rv_withdrawals_record_list when
 * ButterKnife.bind runs, failing if the layout lacks that id, and sets the field back to null in
 * unbind.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class PresentRecordActivity$$ViewBinder<T extends PresentRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_withdrawals_record_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_withdrawals_record_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
