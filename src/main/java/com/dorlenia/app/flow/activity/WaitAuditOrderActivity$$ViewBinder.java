/*
 * Connects the order-review activity's fields to its views: bind looks up each required view by
 * resource id in the given source, casts it to the field's type and stores it on the target, and
 * unbind sets the same fields back to null. bind needs the layout already inflated in the source,
 * since each lookup fails when its id is absent; unbind lets the target stop holding the views.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * T is bounded to the activity so the binder can write its package-private fields directly.
 */
public class WaitAuditOrderActivity$$ViewBinder<T extends com.dorlenia.app.flow.activity.WaitAuditOrderActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is where the views are searched; when the activity binds itself it is also the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error message if this view is missing, so a layout
    // without the id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.rv_wait_order_details, "field 'mRecyclerView'");
    // castView returns the type of the assigned field, so a view whose class does not match fails
    // here.
    target.mRecyclerView = finder.castView(view, R.id.rv_wait_order_details, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_refused_order, "field 'btn_refused_order'");
    target.btn_refused_order = finder.castView(view, R.id.btn_refused_order, "field 'btn_refused_order'");
    view = finder.findRequiredView(source, R.id.confirm_order, "field 'confirm_order'");
    target.confirm_order = finder.castView(view, R.id.confirm_order, "field 'confirm_order'");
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
    view = finder.findRequiredView(source, R.id.img_pic, "field 'img_pic'");
    target.img_pic = finder.castView(view, R.id.img_pic, "field 'img_pic'");
    view = finder.findRequiredView(source, R.id.ly_video_number, "field 'ly_video_number'");
    target.ly_video_number = finder.castView(view, R.id.ly_video_number, "field 'ly_video_number'");
  }

  /**
   * Clears exactly the fields bind set; it does not touch set_uib, which a different injector
   * fills.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.btn_refused_order = null;
    target.confirm_order = null;
    target.tv_order_number = null;
    target.tv_tv_name = null;
    target.tv_type = null;
    target.tv_play_volume = null;
    target.tv_order_amount = null;
    target.tv_ad_name = null;
    target.tv_ad_detail = null;
    target.tv_promotion_claim = null;
    target.tv_delivery_status = null;
    target.img_pic = null;
    target.ly_video_number = null;
  }
}
