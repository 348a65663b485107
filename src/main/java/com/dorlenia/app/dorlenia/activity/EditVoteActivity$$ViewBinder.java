/*
 * Butter Knife view binder that connects the seven @Bind fields of EditVoteActivity to views found
 * in the given source. bind looks up each view id and casts the view to its field's declared type.
 * unbind sets those same seven fields back to null, so the activity no longer holds the view
 * references. bind can only work after the activity's layout has been inflated.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.view.ChildListView;

public class EditVoteActivity$$ViewBinder<T extends com.dorlenia.app.dorlenia.activity.EditVoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an error naming the quoted field if the id is missing from
   * source, so every one of these seven views must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_change_num, "field 'tv_change_num'");
    target.tv_change_num = finder.castView(view, R.id.tv_change_num, "field 'tv_change_num'");
    view = finder.findRequiredView(source, R.id.et_vote_title, "field 'et_vote_title'");
    target.et_vote_title = finder.castView(view, R.id.et_vote_title, "field 'et_vote_title'");
    view = finder.findRequiredView(source, R.id.iv_select_images, "field 'iv_select_images'");
    target.iv_select_images = finder.castView(view, R.id.iv_select_images, "field 'iv_select_images'");
    view = finder.findRequiredView(source, R.id.clv_edit_vote, "field 'clv_edit_vote'");
    target.clv_edit_vote = finder.castView(view, R.id.clv_edit_vote, "field 'clv_edit_vote'");
    view = finder.findRequiredView(source, R.id.iv_add_img, "field 'iv_add_img'");
    target.iv_add_img = finder.castView(view, R.id.iv_add_img, "field 'iv_add_img'");
    view = finder.findRequiredView(source, R.id.tv_time_text, "field 'tv_time_text'");
    target.tv_time_text = finder.castView(view, R.id.tv_time_text, "field 'tv_time_text'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
  }

  /**
   * Fields are cleared in the same order bind sets them; after this, any of these fields the
   * activity reads is null.
   */
  @Override public void unbind(T target) {
    target.tv_change_num = null;
    target.et_vote_title = null;
    target.iv_select_images = null;
    target.clv_edit_vote = null;
    target.iv_add_img = null;
    target.tv_time_text = null;
    target.ll_layout = null;
  }
}
