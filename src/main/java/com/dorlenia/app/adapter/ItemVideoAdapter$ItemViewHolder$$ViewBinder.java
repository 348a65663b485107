/*
 * Wires the four views of a video row into an ItemViewHolder by id when bound, and nulls the same
 * fields on unbind so the holder drops its view references.
 */
package com.dorlenia.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ItemVideoAdapter$ItemViewHolder$$ViewBinder<T extends ItemVideoAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast to its field's type; a missing id or a wrong type fails,
   * and the message names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_recyclerview_itemvideofragment_video_iv, "field 'mIvVideo'");
    target.mIvVideo = finder.castView(view, R.id.item_recyclerview_itemvideofragment_video_iv, "field 'mIvVideo'");
    view = finder.findRequiredView(source, R.id.item_recyclerview_itemvideofragment_video_tv, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.item_recyclerview_itemvideofragment_video_tv, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.item_recyclerview_itemvideofragment_video_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.item_recyclerview_itemvideofragment_video_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.item_recyclerview_itemvideofragment_video_ivplay, "field 'mIvPlay'");
    target.mIvPlay = finder.castView(view, R.id.item_recyclerview_itemvideofragment_video_ivplay, "field 'mIvPlay'");
  }

  /**
   * Resets exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mIvVideo = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mIvPlay = null;
  }
}
