/*
 * Fills the view fields of a CPDetailActivity from its layout and clears them again. When
 * ButterKnife binds the activity, bind runs: for each of the fourteen fields it looks up the view
 * by id in source and casts it to the field's type. unbind sets the same fourteen fields back to
 * null. The two methods must stay in step, so a field added to one belongs in the other too.
 */
package com.dorlenia.app.advertiser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.advertiser.view.RoundRectImageView;
import com.dorlenia.app.view.CircleImageView;

/**
 * ButterKnife finds this binder by the target class name with $$ViewBinder appended. T is bounded
 * by CPDetailActivity so the package-private fields can be assigned directly.
 */
public class CPDetailActivity$$ViewBinder<T extends CPDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until it is cast into
    // its field.
    View view;
    // findRequiredView searches source and fails with this description when the id is absent, so a
    // layout without one of these ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.clv_head_img, "field 'clv_head_img'");
    // castView converts the found view to the field's declared type and names the field in its
    // error if the view is of another class.
    target.clv_head_img = finder.castView(view, R.id.clv_head_img, "field 'clv_head_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_introduct, "field 'tv_introduct'");
    target.tv_introduct = finder.castView(view, R.id.tv_introduct, "field 'tv_introduct'");
    view = finder.findRequiredView(source, R.id.tv_fans_number, "field 'tv_fans_number'");
    target.tv_fans_number = finder.castView(view, R.id.tv_fans_number, "field 'tv_fans_number'");
    view = finder.findRequiredView(source, R.id.tv_update_number, "field 'tv_update_number'");
    target.tv_update_number = finder.castView(view, R.id.tv_update_number, "field 'tv_update_number'");
    view = finder.findRequiredView(source, R.id.tv_video_play_number, "field 'tv_video_play_number'");
    target.tv_video_play_number = finder.castView(view, R.id.tv_video_play_number, "field 'tv_video_play_number'");
    view = finder.findRequiredView(source, R.id.tv_price_range, "field 'tv_price_range'");
    target.tv_price_range = finder.castView(view, R.id.tv_price_range, "field 'tv_price_range'");
    view = finder.findRequiredView(source, R.id.rriv_video_img, "field 'rriv_video_img'");
    target.rriv_video_img = finder.castView(view, R.id.rriv_video_img, "field 'rriv_video_img'");
    view = finder.findRequiredView(source, R.id.clv_sell_history, "field 'clv_sell_history'");
    target.clv_sell_history = finder.castView(view, R.id.clv_sell_history, "field 'clv_sell_history'");
    // The same lookup-and-cast pair applies to the RecyclerView; the activity sets its layout
    // manager and adapter only after this bind has run.
    view = finder.findRequiredView(source, R.id.rv_program_list, "field 'rv_program_list'");
    target.rv_program_list = finder.castView(view, R.id.rv_program_list, "field 'rv_program_list'");
    view = finder.findRequiredView(source, R.id.tv_wechat_play_number, "field 'tv_wechat_play_number'");
    target.tv_wechat_play_number = finder.castView(view, R.id.tv_wechat_play_number, "field 'tv_wechat_play_number'");
    view = finder.findRequiredView(source, R.id.tv_twitter_play_number, "field 'tv_twitter_play_number'");
    target.tv_twitter_play_number = finder.castView(view, R.id.tv_twitter_play_number, "field 'tv_twitter_play_number'");
  }

  /**
   * unbind only drops the references; it does not detach adapters or listeners.
   */
  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the activity from holding views after unbinding, so any later use
    // of a field raises NullPointerException.
    target.clv_head_img = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_type = null;
    target.tv_introduct = null;
    target.tv_fans_number = null;
    target.tv_update_number = null;
    target.tv_video_play_number = null;
    target.tv_price_range = null;
    target.rriv_video_img = null;
    target.clv_sell_history = null;
    target.rv_program_list = null;
    target.tv_wechat_play_number = null;
    target.tv_twitter_play_number = null;
  }
}
