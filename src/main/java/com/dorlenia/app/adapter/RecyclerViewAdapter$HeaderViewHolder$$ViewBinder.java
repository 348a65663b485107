/*
 * Fills a header holder's fifteen view fields from its inflated layout: the banner, four video
 * cover images, four duration texts, four title texts, the see-more text and the ad image. bind
 * and unbind work as a pair: bind runs through the ButterKnife.bind call in the HeaderViewHolder
 * constructor, once per holder, and unbind nulls every field that bind set. Each field takes a
 * find step and then a cast step, both keyed by the same id and field label, and the pairs do not
 * depend on one another.
 */
package com.dorlenia.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorlenia.app.R;

/**
 * Bounded by HeaderViewHolder so the assignments can reach its package-private fields directly,
 * which works because this class sits in the same package.
 */
public class RecyclerViewAdapter$HeaderViewHolder$$ViewBinder<T extends RecyclerViewAdapter.HeaderViewHolder> implements ViewBinder<T> {
  /**
   * source is the holder's item view and finder resolves ids against it; the quoted label is used
   * only in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, BGABanner here, so the view with this id in the
    // header layout must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.header_homefragment_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.header_homefragment_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video1_iv, "field 'mIvVideo1'");
    target.mIvVideo1 = finder.castView(view, R.id.header_homefragment_cardview_video1_iv, "field 'mIvVideo1'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video2_iv, "field 'mIvVideo2'");
    target.mIvVideo2 = finder.castView(view, R.id.header_homefragment_cardview_video2_iv, "field 'mIvVideo2'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video3_iv, "field 'mIvVideo3'");
    target.mIvVideo3 = finder.castView(view, R.id.header_homefragment_cardview_video3_iv, "field 'mIvVideo3'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video4_iv, "field 'mIvVideo4'");
    target.mIvVideo4 = finder.castView(view, R.id.header_homefragment_cardview_video4_iv, "field 'mIvVideo4'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video1_tv, "field 'mTvVideo1'");
    target.mTvVideo1 = finder.castView(view, R.id.header_homefragment_cardview_video1_tv, "field 'mTvVideo1'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video2_tv, "field 'mTvVideo2'");
    target.mTvVideo2 = finder.castView(view, R.id.header_homefragment_cardview_video2_tv, "field 'mTvVideo2'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video3_tv, "field 'mTvVideo3'");
    target.mTvVideo3 = finder.castView(view, R.id.header_homefragment_cardview_video3_tv, "field 'mTvVideo3'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video4_tv, "field 'mTvVideo4'");
    target.mTvVideo4 = finder.castView(view, R.id.header_homefragment_cardview_video4_tv, "field 'mTvVideo4'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video1_tv_title, "field 'mTvVideoTitle1'");
    target.mTvVideoTitle1 = finder.castView(view, R.id.header_homefragment_cardview_video1_tv_title, "field 'mTvVideoTitle1'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video2_tv_title, "field 'mTvVideoTitle2'");
    target.mTvVideoTitle2 = finder.castView(view, R.id.header_homefragment_cardview_video2_tv_title, "field 'mTvVideoTitle2'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video3_tv_title, "field 'mTvVideoTitle3'");
    target.mTvVideoTitle3 = finder.castView(view, R.id.header_homefragment_cardview_video3_tv_title, "field 'mTvVideoTitle3'");
    view = finder.findRequiredView(source, R.id.header_homefragment_cardview_video4_tv_title, "field 'mTvVideoTitle4'");
    target.mTvVideoTitle4 = finder.castView(view, R.id.header_homefragment_cardview_video4_tv_title, "field 'mTvVideoTitle4'");
    view = finder.findRequiredView(source, R.id.header_homefragment_tv_seemore, "field 'mTvSeemore'");
    target.mTvSeemore = finder.castView(view, R.id.header_homefragment_tv_seemore, "field 'mTvSeemore'");
    view = finder.findRequiredView(source, R.id.header_homefragment_iv_ads, "field 'mIvAds'");
    target.mIvAds = finder.castView(view, R.id.header_homefragment_iv_ads, "field 'mIvAds'");
  }

  /**
   * Drops every view reference; any code reading these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.mIvVideo1 = null;
    target.mIvVideo2 = null;
    target.mIvVideo3 = null;
    target.mIvVideo4 = null;
    target.mTvVideo1 = null;
    target.mTvVideo2 = null;
    target.mTvVideo3 = null;
    target.mTvVideo4 = null;
    target.mTvVideoTitle1 = null;
    target.mTvVideoTitle2 = null;
    target.mTvVideoTitle3 = null;
    target.mTvVideoTitle4 = null;
    target.mTvSeemore = null;
    target.mIvAds = null;
  }
}
