/*
 * Connects OrderCenterFragment's only bound view, the no-data TextView, from the inflated layout
 * as a required view, and unbind clears that field to null.
 */
package com.dorlenia.app.flow.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class OrderCenterFragment$$ViewBinder<T extends OrderCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.tv_no_data = null;
  }
}
