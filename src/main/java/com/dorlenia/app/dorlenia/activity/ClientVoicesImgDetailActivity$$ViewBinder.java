/*
 * Connects the detail screen's layout to the activity's view fields. bind looks up each id through
 * the ButterKnife finder and stores the view, cast to the field's type, in the matching field of
 * the target. unbind sets each of those same 24 fields back to null. A field added to one method
 * must also be added to the other. The title bar is not handled here, because the activity fills
 * it through xUtils instead.
 */
package com.dorlenia.app.dorlenia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;
import com.dorlenia.app.view.PopEditText;

/**
 * Fields are written through T, so this binder can fill the activity or any subclass of it that
 * keeps these fields visible to this package.
 */
public class ClientVoicesImgDetailActivity$$ViewBinder<T extends com.dorlenia.app.dorlenia.activity.ClientVoicesImgDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, such as the activity or a root view. findRequiredView
   * fails with an error that names the field when an id is not found, so every id below must exist
   * in the layout inflated before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message for a missing view or wrong view type. It
    // has no effect on which view is found.
    view = finder.findRequiredView(source, R.id.rv_comment_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_comment_list, "field 'mRecyclerView'");

    // The vote list, vote title, submit button and vote layouts are required like the rest. The
    // layout must therefore contain them even for articles without a vote; the activity only hides
    // them at run time.
    view = finder.findRequiredView(source, R.id.rv_vote_list, "field 'rv_vote_list'");
    target.rv_vote_list = (RecyclerView) finder.castView(view,R.id.rv_vote_list,"field 'rv_vote_list'");

    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = (TextView) finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.tv_flag_text, "field 'tv_flag_text'");
    target.tv_flag_text = (TextView) finder.castView(view, R.id.tv_flag_text, "field 'tv_flag_text'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_read_number, "field 'tv_read_number'");
    target.tv_read_number = (TextView) finder.castView(view, R.id.tv_read_number, "field 'tv_read_number'");
    view = finder.findRequiredView(source, R.id.tv_like_number, "field 'tv_like_number'");
    target.tv_like_number = (TextView) finder.castView(view, R.id.tv_like_number, "field 'tv_like_number'");
    view = finder.findRequiredView(source, R.id.tv_share_number, "field 'tv_share_number'");
    target.tv_share_number = (TextView) finder.castView(view, R.id.tv_share_number, "field 'tv_share_number'");
    view = finder.findRequiredView(source, R.id.tv_content_text, "field 'tv_content_text'");
    target.tv_content_text = (TextView) finder.castView(view, R.id.tv_content_text, "field 'tv_content_text'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_vote_layout, "field 'll_vote_layout'");
    target.ll_vote_layout = (LinearLayout) finder.castView(view, R.id.ll_vote_layout, "field 'll_vote_layout'");
    view = finder.findRequiredView(source, R.id.input_layout, "field 'input_layout'");
    target.input_layout = (RelativeLayout) finder.castView(view, R.id.input_layout, "field 'input_layout'");
    view = finder.findRequiredView(source, R.id.input_et1, "field 'input_et1'");
    target.input_et1 = (PopEditText) finder.castView(view, R.id.input_et1, "field 'input_et1'");
    view = finder.findRequiredView(source, R.id.input_send, "field 'input_send'");
    target.input_send = (TextView) finder.castView(view, R.id.input_send, "field 'input_send'");
    view = finder.findRequiredView(source, R.id.iv_comment_image, "field 'iv_comment_image'");
    target.iv_comment_image = (ImageView) finder.castView(view, R.id.iv_comment_image, "field 'iv_comment_image'");
    view = finder.findRequiredView(source, R.id.iv_like_img, "field 'iv_like_img'");
    target.iv_like_img = (ImageView) finder.castView(view, R.id.iv_like_img, "field 'iv_like_img'");
    // viewMask skips castView because its field is a plain View, so any view found under that id
    // already fits.
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewMask = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.view_container, "field 'view_container'");
    // view_container is typed as a ViewGroup, so the view under that id must be a container.
    // Otherwise castView fails during bind.
    target.view_container = (ViewGroup) finder.castView(view, R.id.view_container, "field 'view_container'");
    view = finder.findRequiredView(source, R.id.tv_mobile_text, "field 'tv_mobile_text'");
    target.tv_mobile_text = (TextView) finder.castView(view, R.id.tv_mobile_text, "field 'tv_mobile_text'");
    view = finder.findRequiredView(source, R.id.ll_mobile_layout, "field 'll_mobile_layout'");
    target.ll_mobile_layout = (LinearLayout) finder.castView(view, R.id.ll_mobile_layout, "field 'll_mobile_layout'");

    view=finder.findRequiredView(source,R.id.btn_vote_submit,"field 'btn_vote_submit'");
    target.btn_vote_submit = (Button) finder.castView(view,R.id.btn_vote_submit,"field 'btn_vote_submit'");


    view = finder.findRequiredView(source, R.id.tv_vote_title, "field 'tv_vote_title'");
    target.tv_vote_title = (TextView) finder.castView(view, R.id.tv_vote_title, "field 'tv_vote_title'");

    view = finder.findRequiredView(source, R.id.tv_time_text, "field 'tv_time_text'");
    target.tv_time_text = (TextView) finder.castView(view, R.id.tv_time_text, "field 'tv_time_text'");


    view = finder.findRequiredView(source, R.id.vote_layout, "field 'vote_layout'");
    target.vote_layout = (LinearLayout) finder.castView(view, R.id.vote_layout, "field 'vote_layout'");
  }

  /**
   * Releases each reference that bind stored and touches no views itself. After this runs, the
   * activity's bound fields are null and must not be read.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.rv_vote_list = null;
    target.textView4 = null;
    target.tv_flag_text = null;
    target.tv_time = null;
    target.tv_read_number = null;
    target.tv_like_number = null;
    target.tv_share_number = null;
    target.tv_content_text = null;
    target.tv_title = null;
    target.ll_vote_layout = null;
    target.input_layout = null;
    target.input_et1 = null;
    target.input_send = null;
    target.iv_comment_image = null;
    target.iv_like_img = null;
    target.viewMask = null;
    target.view_container = null;
    target.tv_mobile_text = null;
    target.ll_mobile_layout = null;
    target.btn_vote_submit = null;
    target.tv_vote_title = null;
    target.tv_time_text = null;
    target.vote_layout = null;
  }
}
