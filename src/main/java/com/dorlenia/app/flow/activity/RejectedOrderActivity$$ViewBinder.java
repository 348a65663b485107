/*
 * Fills the view fields of a RejectedOrderActivity from its inflated layout and empties them
 * again. bind looks up each layout id through the Finder on the given source, casts the view to
 * the field's declared type and stores it on the target. unbind sets the same thirteen fields back
 * to null. bind has to run after the content view is set, because every lookup is required and an
 * id missing from the layout fails instead of leaving the field null.
 */
package com.dorlenia.app.flow.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * Typed on the activity so that the fields it writes, which have package access, can be set
 * directly from this class in the same package.
 */
public class RejectedOrderActivity$$ViewBinder<T extends com.dorlenia.app.flow.activity.RejectedOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the cast on the following line consumes each value
    // before the next lookup overwrites it.
    View view;
    // The quoted field name only appears in the error message when the id can't be found, so it
    // should be kept in step with the target field if that field is renamed.
    view = finder.findRequiredView(source, R.id.rv_wait_order_details, "field 'mRecyclerView'");
    // castView returns the field's type by inference, and a layout widget of a different class
    // makes this call fail instead of storing the wrong view.
    target.mRecyclerView = finder.castView(view, R.id.rv_wait_order_details, "field 'mRecyclerView'");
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
    view = finder.findRequiredView(source, R.id.tv_denial_reason, "field 'tv_denial_reason'");
    target.tv_denial_reason = finder.castView(view, R.id.tv_denial_reason, "field 'tv_denial_reason'");
    view = finder.findRequiredView(source, R.id.img_pic, "field 'img_pic'");
    target.img_pic = finder.castView(view, R.id.img_pic, "field 'img_pic'");
    view = finder.findRequiredView(source, R.id.ly_video_number, "field 'ly_video_number'");
    target.ly_video_number = finder.castView(view, R.id.ly_video_number, "field 'ly_video_number'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the references to the views, so the activity no longer holds the
    // old view tree after unbinding.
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
    target.tv_denial_reason = null;
    target.img_pic = null;
    target.ly_video_number = null;
  }
}
