/*
 * Fills the three views of SearchGuanguangAdapter.FootViewHolder from an inflated footer layout
 * and nulls them on unbind. Each view is looked up by id in source and cast to its field type. A
 * missing id makes bind fail with the quoted field name, so this footer layout must also contain
 * R.id.ll_layout, which the SearchCPAdapter footer binder does not look for.
 */
package com.dorlenia.app.advertiser.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class SearchGuanguangAdapter$FootViewHolder$$ViewBinder<T extends SearchGuanguangAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer_homefragment_progressBar_load, "field 'mProgressBar'");
    target.mProgressBar = finder.<ProgressBar>castView(view, R.id.footer_homefragment_progressBar_load, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.footer_homefragment_tv_load, "field 'mTvLoad'");
    target.mTvLoad = finder.<TextView>castView(view, R.id.footer_homefragment_tv_load, "field 'mTvLoad'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.<LinearLayout>castView(view, R.id.ll_layout, "field 'll_layout'");
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mTvLoad = null;
    target.ll_layout = null;
  }
}
