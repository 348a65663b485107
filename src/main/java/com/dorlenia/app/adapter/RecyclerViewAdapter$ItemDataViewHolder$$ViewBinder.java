/*
 * Binds the date row holder's single text field from its layout by id and clears it on unbind;
 * binding fails with an exception if the layout lacks that id.
 */
package com.dorlenia.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorlenia.app.R;

public class RecyclerViewAdapter$ItemDataViewHolder$$ViewBinder<T extends RecyclerViewAdapter.ItemDataViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dataitem_homefragment_tv_data, "field 'mTvData'");
    target.mTvData = finder.castView(view, R.id.dataitem_homefragment_tv_data, "field 'mTvData'");
  }

  @Override public void unbind(T target) {
    target.mTvData = null;
  }
}
