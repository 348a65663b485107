/*
 * Looks up the footer's progress bar and load-status text by id in the source view, casts each one
 * to its field's type and stores it on the footer holder; unbind clears both references.
 */
package com.dorlenia.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorlenia.app.R;

public class RecyclerViewAdapter$FootViewHolder$$ViewBinder<T extends RecyclerViewAdapter.FootViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field if the id is absent, so a footer
   * layout lacking either view stops binding here.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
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
