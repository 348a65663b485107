/*
 * Links FactoryLoginActivity's @Bind fields to views in its layout. bind() runs a find-then-cast
 * step for each field, in the same order the fields are declared. unbind() sets those same ten
 * fields back to null. bind has to run before the activity touches any of these fields, and unbind
 * leaves them all null again.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class FactoryLoginActivity$$ViewBinder<T extends com.dorlenia.app.dorlenia.activity.FactoryLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout has no view with this id, so a missing view
    // shows up when binding starts, not later as a null field.
    view = finder.findRequiredView(source, R.id.ll_upload_img, "field 'll_upload_img'");
    target.ll_upload_img = finder.castView(view, R.id.ll_upload_img, "field 'll_upload_img'");
    view = finder.findRequiredView(source, R.id.iv_upload_img, "field 'iv_upload_img'");
    target.iv_upload_img = finder.castView(view, R.id.iv_upload_img, "field 'iv_upload_img'");
    view = finder.findRequiredView(source, R.id.ll_images, "field 'll_images'");
    target.ll_images = finder.castView(view, R.id.ll_images, "field 'll_images'");
    // viewMask is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewMask = view;
    view = finder.findRequiredView(source, R.id.btn_apply_advertisers, "field 'btn_apply_advertisers'");
    target.btn_apply_advertisers = finder.castView(view, R.id.btn_apply_advertisers, "field 'btn_apply_advertisers'");
    view = finder.findRequiredView(source, R.id.iv_delete_img, "field 'iv_delete_img'");
    target.iv_delete_img = finder.castView(view, R.id.iv_delete_img, "field 'iv_delete_img'");
    view = finder.findRequiredView(source, R.id.et_weixin_ad, "field 'et_weixin_ad'");
    target.et_weixin_ad = finder.castView(view, R.id.et_weixin_ad, "field 'et_weixin_ad'");
    view = finder.findRequiredView(source, R.id.et_code_ad, "field 'et_code_ad'");
    target.et_code_ad = finder.castView(view, R.id.et_code_ad, "field 'et_code_ad'");
    view = finder.findRequiredView(source, R.id.et_contect_ad, "field 'et_contect_ad'");
    target.et_contect_ad = finder.castView(view, R.id.et_contect_ad, "field 'et_contect_ad'");
    // The view id is rl_root, but the field it fills is named root; the description string names
    // the field.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'root'");
    target.root = finder.castView(view, R.id.rl_root, "field 'root'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds references to the views it
   * was bound to.
   */
  @Override public void unbind(T target) {
    target.ll_upload_img = null;
    target.iv_upload_img = null;
    target.ll_images = null;
    target.viewMask = null;
    target.btn_apply_advertisers = null;
    target.iv_delete_img = null;
    target.et_weixin_ad = null;
    target.et_code_ad = null;
    target.et_contect_ad = null;
    target.root = null;
  }
}
