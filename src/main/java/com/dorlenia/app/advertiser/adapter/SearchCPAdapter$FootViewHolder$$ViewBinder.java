/*
 * Copies the two footer views of SearchCPAdapter.FootViewHolder out of an inflated footer layout
 * into the holder's fields, and clears them again on unbind. The views must be bound before the
 * holder's views are used. findRequiredView fails with the quoted field name when an id is missing
 * from the layout.
 */
package com.dorlenia.app.advertiser.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class SearchCPAdapter$FootViewHolder$$ViewBinder<T extends SearchCPAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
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
