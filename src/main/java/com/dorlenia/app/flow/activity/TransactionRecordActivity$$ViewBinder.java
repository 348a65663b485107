/*
 * Binds the single RecyclerView field of a TransactionRecordActivity to the required
 * rv_transaction_record view, and sets it back to null on unbind.
 */
package com.dorlenia.app.flow.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class TransactionRecordActivity$$ViewBinder<T extends com.dorlenia.app.flow.activity.TransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the layout lacks this id, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.rv_transaction_record, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_transaction_record, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
