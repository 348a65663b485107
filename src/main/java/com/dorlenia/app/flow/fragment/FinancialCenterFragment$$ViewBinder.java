/*
 * Binds the fragment's tv_no_data field to its TextView in the source view and clears it again on
 * unbind.
 */
package com.dorlenia.app.flow.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class FinancialCenterFragment$$ViewBinder<T extends FinancialCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; castView then applies the TextView type.
    view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = (TextView) finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.tv_no_data = null;
  }
}
