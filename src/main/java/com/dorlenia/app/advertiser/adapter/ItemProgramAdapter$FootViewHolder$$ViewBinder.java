/*
 * Binds the three views of the list footer row into a FootViewHolder and releases them again. bind
 * fills the holder's fields from the row layout, and unbind clears them.
 */
package com.dorlenia.app.advertiser.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ItemProgramAdapter$FootViewHolder$$ViewBinder<T extends ItemProgramAdapter.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is first looked up by id and then cast to the field's type. A missing id makes the
   * lookup throw an error, and the quoted field name in that error says which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footer_homefragment_progressBar_load, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.footer_homefragment_progressBar_load, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.footer_homefragment_tv_load, "field 'mTvLoad'");
    target.mTvLoad = finder.castView(view, R.id.footer_homefragment_tv_load, "field 'mTvLoad'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
  }

  /**
   * Setting every bound field to null stops the holder from keeping references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mTvLoad = null;
    target.ll_layout = null;
  }
}
