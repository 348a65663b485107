/*
 * Connects DeskCultureActivity's pager and tab strip to their layout views: bind finds each
 * required view by id and casts it into the matching field, and unbind sets both fields back to
 * null.
 */
package com.dorlenia.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorlenia.app.R;

public class DeskCultureActivity$$ViewBinder<T extends DeskCultureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragement_video_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.fragement_video_viewpager, "field 'mViewPager'");
    // Both lookups are required, so a layout missing either id makes bind throw instead of leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.fragement_video_viewpagertab, "field 'mViewPagerTab'");
    target.mViewPagerTab = finder.castView(view, R.id.fragement_video_viewpagertab, "field 'mViewPagerTab'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mViewPagerTab = null;
  }
}
