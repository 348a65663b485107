/*
 * Binds the four views of JustApplyActivity's layout to its fields by resource id through
 * ButterKnife's Finder, and sets them back to null on unbind.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class JustApplyActivity$$ViewBinder<T extends com.dorlenia.app.dorlenia.activity.JustApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, with the quoted field text in
    // its message, so a layout missing any of these views fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.et_contect_ad, "field 'et_contect_ad'");
    target.et_contect_ad = finder.castView(view, R.id.et_contect_ad, "field 'et_contect_ad'");
    view = finder.findRequiredView(source, R.id.et_code_ad, "field 'et_code_ad'");
    target.et_code_ad = finder.castView(view, R.id.et_code_ad, "field 'et_code_ad'");
    view = finder.findRequiredView(source, R.id.et_weixin_ad, "field 'et_weixin_ad'");
    target.et_weixin_ad = finder.castView(view, R.id.et_weixin_ad, "field 'et_weixin_ad'");
    view = finder.findRequiredView(source, R.id.btn_apply_advertisers, "field 'btn_apply_advertisers'");
    target.btn_apply_advertisers = finder.castView(view, R.id.btn_apply_advertisers, "field 'btn_apply_advertisers'");
  }

  @Override public void unbind(final T target) {
    target.et_contect_ad = null;
    target.et_code_ad = null;
    target.et_weixin_ad = null;
    target.btn_apply_advertisers = null;
  }
}
