/*
 * Binds the six views of a program list row into an ItemViewHolder and clears them again. bind
 * looks up each id in the row layout and casts the result into the matching holder field, while
 * unbind sets those fields back to null.
 */
package com.dorlenia.app.advertiser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ItemProgramAdapter$ItemViewHolder$$ViewBinder<T extends ItemProgramAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. If any id is absent from the row layout, the lookup throws an
   * error that names the field in quotes, and the remaining fields are not bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvVideo'");
    target.mIvVideo = finder.castView(view, R.id.iv_img, "field 'mIvVideo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_play_num, "field 'tv_play_num'");
    target.tv_play_num = finder.castView(view, R.id.tv_play_num, "field 'tv_play_num'");
    view = finder.findRequiredView(source, R.id.tv_item_type, "field 'tv_item_type'");
    target.tv_item_type = finder.castView(view, R.id.tv_item_type, "field 'tv_item_type'");
  }

  /**
   * Clears the same six fields that bind filled, so the holder keeps no references to views.
   */
  @Override public void unbind(T target) {
    target.mIvVideo = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_type = null;
    target.tv_play_num = null;
    target.tv_item_type = null;
  }
}
