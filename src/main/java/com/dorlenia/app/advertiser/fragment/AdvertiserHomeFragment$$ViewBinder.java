/*
 * Binds the pull-to-refresh view of AdvertiserHomeFragment. bind looks the view up by id in
 * source, throws if it is missing, and casts it into target's field; unbind clears that field
 * again.
 */
package com.dorlenia.app.advertiser.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class AdvertiserHomeFragment$$ViewBinder<T extends AdvertiserHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragement_ad_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.fragement_ad_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
  }
}
