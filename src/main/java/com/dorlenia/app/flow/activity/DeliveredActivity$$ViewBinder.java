/*
 * Links the view fields of a DeliveredActivity to views found by id in a given source, and clears
 * them again. bind looks up each id with the finder's findRequiredView and casts the result to the
 * field's type with castView. unbind sets the same thirteen fields to null. bind needs the layout
 * that holds these ids to be in place first, and unbind must match bind field for field.
 */
package com.dorlenia.app.flow.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class DeliveredActivity$$ViewBinder<T extends DeliveredActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair of calls finds the view, then casts it and
    // stores it on the target.
    View view;
    // The quoted text names the field in the message the finder reports when the id is missing. A
    // layout that lacks any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.rv_putin_order_details, "field 'mRecyclerView'");
    // castView takes its result type from the field being assigned, here RecyclerView, so a view
    // of another class under this id fails at the cast.
    target.mRecyclerView = finder.castView(view, R.id.rv_putin_order_details, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_tv_name, "field 'tv_tv_name'");
    target.tv_tv_name = finder.castView(view, R.id.tv_tv_name, "field 'tv_tv_name'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_play_volume, "field 'tv_play_volume'");
    target.tv_play_volume = finder.castView(view, R.id.tv_play_volume, "field 'tv_play_volume'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tv_order_amount'");
    target.tv_order_amount = finder.castView(view, R.id.tv_order_amount, "field 'tv_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_ad_name, "field 'tv_ad_name'");
    target.tv_ad_name = finder.castView(view, R.id.tv_ad_name, "field 'tv_ad_name'");
    view = finder.findRequiredView(source, R.id.tv_ad_detail, "field 'tv_ad_detail'");
    target.tv_ad_detail = finder.castView(view, R.id.tv_ad_detail, "field 'tv_ad_detail'");
    view = finder.findRequiredView(source, R.id.tv_promotion_claim, "field 'tv_promotion_claim'");
    target.tv_promotion_claim = finder.castView(view, R.id.tv_promotion_claim, "field 'tv_promotion_claim'");
    view = finder.findRequiredView(source, R.id.tv_delivery_status, "field 'tv_delivery_status'");
    target.tv_delivery_status = finder.castView(view, R.id.tv_delivery_status, "field 'tv_delivery_status'");
    view = finder.findRequiredView(source, R.id.tv_actually_deserved, "field 'tv_actually_deserved'");
    target.tv_actually_deserved = finder.castView(view, R.id.tv_actually_deserved, "field 'tv_actually_deserved'");
    view = finder.findRequiredView(source, R.id.img_picture, "field 'img_picture'");
    target.img_picture = finder.castView(view, R.id.img_picture, "field 'img_picture'");
    // ly_video_number is a LinearLayout, not a text view. The activity hides it for every order
    // type except the video type.
    view = finder.findRequiredView(source, R.id.ly_video_number, "field 'ly_video_number'");
    target.ly_video_number = finder.castView(view, R.id.ly_video_number, "field 'ly_video_number'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops holding references to the views.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_order_number = null;
    target.tv_tv_name = null;
    target.tv_type = null;
    target.tv_play_volume = null;
    target.tv_order_amount = null;
    target.tv_ad_name = null;
    target.tv_ad_detail = null;
    target.tv_promotion_claim = null;
    target.tv_delivery_status = null;
    target.tv_actually_deserved = null;
    target.img_picture = null;
    target.ly_video_number = null;
  }
}
