/*
 * Binds the list and pull-to-refresh views that HomeFragment uses from an inflated layout into its
 * fields, and clears them again in unbind. bind must run before those fields are used.
 */
package com.dorlenia.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class HomeFragment$$ViewBinder<T extends com.dorlenia.app.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.homefragement_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.homefragement_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.homefragement_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.homefragement_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
