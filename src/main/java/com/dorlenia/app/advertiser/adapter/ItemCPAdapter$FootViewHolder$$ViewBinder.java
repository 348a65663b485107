/*
 * Wires the two views of ItemCPAdapter's footer row, the progress bar and the load text, into
 * FootViewHolder when its constructor calls ButterKnife.bind; unbind clears both fields.
 */
package com.dorlenia.app.advertiser.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ItemCPAdapter$FootViewHolder$$ViewBinder<T extends ItemCPAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, so a footer_homefragment layout missing either one makes binding fail
    // when the footer holder is created.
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
