/*
 * Looks up the footer row's progress bar and status text by id and assigns them to a
 * FootViewHolder's fields, then clears those fields again on unbind.
 */
package com.dorlenia.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ItemVideoAdapter$FootViewHolder$$ViewBinder<T extends ItemVideoAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the footer
    // layout.
    view = finder.findRequiredView(source, R.id.footer_homefragment_progressBar_load, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.footer_homefragment_progressBar_load, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.footer_homefragment_tv_load, "field 'mTvLoad'");
    target.mTvLoad = finder.castView(view, R.id.footer_homefragment_tv_load, "field 'mTvLoad'");
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mTvLoad = null;
  }
}
