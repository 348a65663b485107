/*
 * Binds three views from the fragment's layout into VideoFragment's package-visible fields by id:
 * the pager, its tab strip and the search view. findRequiredView fails if an id is absent, and
 * castView gives each view the field's type. unbind sets all three fields back to null.
 */
package com.dorlenia.app.fragment;

import android.view.View;

import com.dorlenia.app.R;

@SuppressWarnings("unchecked")
  public class VideoFragment$$ViewBinder<T extends com.dorlenia.app.fragment.VideoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.fragement_video_viewpager, "field 'mViewPager'");
      target.mViewPager = finder.castView(view, R.id.fragement_video_viewpager, "field 'mViewPager'");
      view = finder.findRequiredView(source, R.id.fragement_video_viewpagertab, "field 'mViewPagerTab'");
      target.mViewPagerTab = finder.castView(view, R.id.fragement_video_viewpagertab, "field 'mViewPagerTab'");
      view = finder.findRequiredView(source, R.id.fragement_video_searchview, "field 'mSearchView'");
      target.mSearchView = finder.castView(view, R.id.fragement_video_searchview, "field 'mSearchView'");
    }

    @Override public void unbind(T target) {
      target.mViewPager = null;
      target.mViewPagerTab = null;
      target.mSearchView = null;
    }
  }
