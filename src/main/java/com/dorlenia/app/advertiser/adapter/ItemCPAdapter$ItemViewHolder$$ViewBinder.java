/*
 * Wires the seven views of one platform row from item_cp into ItemCPAdapter.ItemViewHolder. bind,
 * reached through ButterKnife.bind in the holder's constructor, looks up each id in the row, casts
 * the view to its field's type and stores it; unbind sets the same seven fields back to null.
 */
package com.dorlenia.app.advertiser.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;
import com.dorlenia.app.view.CircleImageView;

public class ItemCPAdapter$ItemViewHolder$$ViewBinder<T extends ItemCPAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // civ_head_img is cast to CircleImageView, so the layout must supply that view class under
    // this id or castView fails.
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'civ_head_img'");
    target.civ_head_img = finder.castView(view, R.id.civ_head_img, "field 'civ_head_img'");
    // Every lookup uses findRequiredView, so a row layout lacking any of these ids fails binding
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_cp_item, "field 'll_cp_item'");
    target.ll_cp_item = finder.castView(view, R.id.ll_cp_item, "field 'll_cp_item'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_book_num, "field 'tv_book_num'");
    target.tv_book_num = finder.castView(view, R.id.tv_book_num, "field 'tv_book_num'");
  }

  @Override public void unbind(T target) {
    target.civ_head_img = null;
    target.ll_cp_item = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_info = null;
    target.tv_level = null;
    target.tv_book_num = null;
  }
}
