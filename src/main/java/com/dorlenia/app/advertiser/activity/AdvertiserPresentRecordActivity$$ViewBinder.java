/*
 * Binds AdvertiserPresentRecordActivity's RecyclerView to the required rv_withdrawals_record_list
 * view found in the source, failing if that view is missing. unbind sets the field back to null.
 */
package com.dorlenia.app.advertiser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class AdvertiserPresentRecordActivity$$ViewBinder<T extends AdvertiserPresentRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_withdrawals_record_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_withdrawals_record_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
