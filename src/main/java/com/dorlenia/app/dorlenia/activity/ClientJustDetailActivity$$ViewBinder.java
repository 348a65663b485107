/*
 * Connects each view field of ClientJustDetailActivity to the view with the matching resource id,
 * and releases those fields again. bind looks up every id in the source with findRequiredView,
 * which fails if a required view is absent, then castView turns the found View into the field's
 * declared type. unbind sets the same fifteen fields back to null, so the activity no longer holds
 * views. bind must run before the activity touches any of these fields, and nothing may use them
 * after unbind.
 */
package com.dorlenia.app.dorlenia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ClientJustDetailActivity$$ViewBinder<T extends com.dorlenia.app.dorlenia.activity.ClientJustDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id only describes the field in the error raised when a lookup
   * or cast fails; it has no effect on the binding itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The id is confirm_order but the field it fills is confirm_orderl, so the description names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.confirm_order, "field 'confirm_orderl'");
    target.confirm_orderl = finder.castView(view, R.id.confirm_order, "field 'confirm_orderl'");
    view = finder.findRequiredView(source, R.id.btn_refused_order, "field 'btn_refused_order'");
    target.btn_refused_order = finder.castView(view, R.id.btn_refused_order, "field 'btn_refused_order'");
    view = finder.findRequiredView(source, R.id.ll_vote_layout, "field 'll_vote_layout'");
    target.ll_vote_layout = finder.castView(view, R.id.ll_vote_layout, "field 'll_vote_layout'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_title_name = finder.castView(view, R.id.tv_title_name, "field 'tv_title_name'");
    view = finder.findRequiredView(source, R.id.textView_time_dao, "field 'textView_time_dao'");
    target.textView_time_dao = finder.castView(view, R.id.textView_time_dao, "field 'textView_time_dao'");
    view = finder.findRequiredView(source, R.id.textView_author, "field 'textView_author'");
    target.textView_author = finder.castView(view, R.id.textView_author, "field 'textView_author'");
    view = finder.findRequiredView(source, R.id.tv_biao_qian, "field 'tv_biao_qian'");
    target.tv_biao_qian = finder.castView(view, R.id.tv_biao_qian, "field 'tv_biao_qian'");
    view = finder.findRequiredView(source, R.id.tv_put_time, "field 'tv_put_time'");
    target.tv_put_time = finder.castView(view, R.id.tv_put_time, "field 'tv_put_time'");
    view = finder.findRequiredView(source, R.id.look_num, "field 'look_num'");
    target.look_num = finder.castView(view, R.id.look_num, "field 'look_num'");
    view = finder.findRequiredView(source, R.id.zan_num, "field 'zan_num'");
    target.zan_num = finder.castView(view, R.id.zan_num, "field 'zan_num'");
    view = finder.findRequiredView(source, R.id.tv_fen_xiang, "field 'tv_fen_xiang'");
    target.tv_fen_xiang = finder.castView(view, R.id.tv_fen_xiang, "field 'tv_fen_xiang'");
    view = finder.findRequiredView(source, R.id.tv_name_content, "field 'tv_name_content'");
    target.tv_name_content = finder.castView(view, R.id.tv_name_content, "field 'tv_name_content'");
    view = finder.findRequiredView(source, R.id.img_url, "field 'img_url'");
    target.img_url = finder.castView(view, R.id.img_url, "field 'img_url'");
    // viewMask is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewMask = view;
    view = finder.findRequiredView(source, R.id.rv_vote_list, "field 'rv_vote_list'");
    target.rv_vote_list = finder.castView(view, R.id.rv_vote_list, "field 'rv_vote_list'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same set, so none keeps a view alive.
   */
  @Override public void unbind(T target) {
    target.confirm_orderl = null;
    target.btn_refused_order = null;
    target.ll_vote_layout = null;
    target.tv_title_name = null;
    target.textView_time_dao = null;
    target.textView_author = null;
    target.tv_biao_qian = null;
    target.tv_put_time = null;
    target.look_num = null;
    target.zan_num = null;
    target.tv_fen_xiang = null;
    target.tv_name_content = null;
    target.img_url = null;
    target.viewMask = null;
    target.rv_vote_list = null;
  }
}
