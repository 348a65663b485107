/*
 * Binds the footer holder's two views: bind looks up each id in source, fails with the quoted
 * field name if the id is missing, casts the view and stores it on the target, and unbind clears
 * both fields so the holder drops those views.
 */
package com.dorlenia.app.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

@SuppressWarnings("unchecked")
public class DeskCultureAdapter$FootViewHolder$$ViewBinder<T extends DeskCultureAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
