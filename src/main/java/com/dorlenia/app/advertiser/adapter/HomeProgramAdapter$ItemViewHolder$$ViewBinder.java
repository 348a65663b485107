/*
 * Wires the views of one recommended-program row into HomeProgramAdapter.ItemViewHolder.
 * ButterKnife.bind, called from the holder's constructor, reaches bind, which looks up seven ids
 * in the inflated row, casts each view to its field's type and stores it; unbind clears the same
 * seven fields. The field mIvVideo holds the view with id iv_img.
 */
package com.dorlenia.app.advertiser.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class HomeProgramAdapter$ItemViewHolder$$ViewBinder<T extends HomeProgramAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the row layout lacks the id, and castView fails when the
    // view does not match the field's declared type, so the layout and the holder must change
    // together.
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
    view = finder.findRequiredView(source, R.id.cv_program, "field 'cv_program'");
    target.cv_program = finder.castView(view, R.id.cv_program, "field 'cv_program'");
  }

  /**
   * Setting each field back to null drops the holder's references to the row's views.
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
