/*
 * Copies the seven views of a SearchGuanguangAdapter.ItemViewHolder row out of its inflated layout
 * into the holder, and clears them on unbind. Each id is looked up in source as a required view
 * and cast to the field's declared type. If the layout lacks an id, bind fails with the quoted
 * field name.
 */
package com.dorlenia.app.advertiser.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class SearchGuanguangAdapter$ItemViewHolder$$ViewBinder<T extends SearchGuanguangAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image view with id iv_img is stored in the field mIvVideo, which is the field the
    // adapter loads pictures into and resizes.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvVideo'");
    target.mIvVideo = finder.<ImageView>castView(view, R.id.iv_img, "field 'mIvVideo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.<TextView>castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.<TextView>castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_play_num, "field 'tv_play_num'");
    target.tv_play_num = finder.<TextView>castView(view, R.id.tv_play_num, "field 'tv_play_num'");
    view = finder.findRequiredView(source, R.id.tv_item_type, "field 'tv_item_type'");
    target.tv_item_type = finder.<TextView>castView(view, R.id.tv_item_type, "field 'tv_item_type'");
    view = finder.findRequiredView(source, R.id.cv_program, "field 'cv_program'");
    target.cv_program = finder.<CardView>castView(view, R.id.cv_program, "field 'cv_program'");
  }

  /**
   * Nulls each field set in bind, so the holder keeps no view references until it is bound again.
   */
  @Override public void unbind(T target) {
    target.mIvVideo = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_type = null;
    target.tv_play_num = null;
    target.tv_item_type = null;
    target.cv_program = null;
  }
}
