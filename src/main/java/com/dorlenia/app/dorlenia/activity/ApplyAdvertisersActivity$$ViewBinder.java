/*
 * Wires the views of an ApplyAdvertisersActivity to its fields and clears them again. bind looks
 * up each view by resource id inside source through the finder, casts it to the field's type and
 * stores it straight into the target's field. unbind sets the same eighteen fields back to null.
 * Both methods cover the same field set, so a field added to one must be added to the other, and
 * bind must run before any of these fields is read.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * Generic over the activity and its subclasses, so it writes the fields through the target
 * reference; those fields must stay non-private for these assignments to compile.
 */
public class ApplyAdvertisersActivity$$ViewBinder<T extends ApplyAdvertisersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup; only the cast result is kept on the target.
    View view;
    // findRequiredView is the required form of lookup: the quoted text names the field in the
    // error raised when the id is absent from source, so every id here must exist in the inflated
    // layout.
    view = (View) finder.findRequiredView(source, R.id.btn_apply_advertisers, "field 'btnApplyAdvertisers'");
    // castView gets the id and description again so a view of the wrong class is reported against
    // this field.
    target.btnApplyAdvertisers = (Button) finder.castView(view, R.id.btn_apply_advertisers, "field 'btnApplyAdvertisers'");
    view = (View) finder.findRequiredView(source, R.id.apply_industry_type, "field 'lyIndustryType'");
    target.lyIndustryType = (LinearLayout) finder.castView(view, R.id.apply_industry_type, "field 'lyIndustryType'");
    view = (View) finder.findRequiredView(source, R.id.tv_industry_type, "field 'tv_industry_type'");
    target.tv_industry_type = (TextView) finder.castView(view, R.id.tv_industry_type, "field 'tv_industry_type'");
    view = (View) finder.findRequiredView(source, R.id.ll_upload_img, "field 'll_upload_img'");
    target.ll_upload_img = (LinearLayout) finder.castView(view, R.id.ll_upload_img, "field 'll_upload_img'");
    view = (View) finder.findRequiredView(source, R.id.iv_upload_img, "field 'iv_upload_img'");
    target.iv_upload_img = (ImageView) finder.castView(view, R.id.iv_upload_img, "field 'iv_upload_img'");
    view = (View) finder.findRequiredView(source, R.id.ll_images, "field 'll_images'");
    target.ll_images = (LinearLayout) finder.castView(view, R.id.ll_images, "field 'll_images'");
    view = (View) finder.findRequiredView(source, R.id.iv_delete_img, "field 'iv_delete_img'");
    target.iv_delete_img = (ImageView) finder.castView(view, R.id.iv_delete_img, "field 'iv_delete_img'");
    view = (View) finder.findRequiredView(source, R.id.et_contect_ad, "field 'et_contect_ad'");
    target.et_contect_ad = (EditText) finder.castView(view, R.id.et_contect_ad, "field 'et_contect_ad'");
    view = (View) finder.findRequiredView(source, R.id.et_phone_ad, "field 'et_phone_ad'");
    target.et_phone_ad = (EditText) finder.castView(view, R.id.et_phone_ad, "field 'et_phone_ad'");
    view = (View) finder.findRequiredView(source, R.id.et_code_ad, "field 'et_code_ad'");
    target.et_code_ad = (EditText) finder.castView(view, R.id.et_code_ad, "field 'et_code_ad'");
    view = (View) finder.findRequiredView(source, R.id.et_weixin_ad, "field 'et_weixin_ad'");
    target.et_weixin_ad = (EditText) finder.castView(view, R.id.et_weixin_ad, "field 'et_weixin_ad'");
    view = (View) finder.findRequiredView(source, R.id.et_quhao_ad, "field 'et_quhao_ad'");
    target.et_quhao_ad = (EditText) finder.castView(view, R.id.et_quhao_ad, "field 'et_quhao_ad'");
    view = (View) finder.findRequiredView(source, R.id.et_zongji_ad, "field 'et_zongji_ad'");
    target.et_zongji_ad = (EditText) finder.castView(view, R.id.et_zongji_ad, "field 'et_zongji_ad'");
    view = (View) finder.findRequiredView(source, R.id.et_fenji_ad, "field 'et_fenji_ad'");
    target.et_fenji_ad = (EditText) finder.castView(view, R.id.et_fenji_ad, "field 'et_fenji_ad'");
    view = (View) finder.findRequiredView(source, R.id.et_company_name_ad, "field 'et_company_name_ad'");
    target.et_company_name_ad = (EditText) finder.castView(view, R.id.et_company_name_ad, "field 'et_company_name_ad'");
    view = (View) finder.findRequiredView(source, R.id.et_direct_business_ad, "field 'et_direct_business_ad'");
    target.et_direct_business_ad = (EditText) finder.castView(view, R.id.et_direct_business_ad, "field 'et_direct_business_ad'");
    view = (View) finder.findRequiredView(source, R.id.reg2_tv_alert2, "field 'reg2_tv_alert2'");
    target.reg2_tv_alert2 = (TextView) finder.castView(view, R.id.reg2_tv_alert2, "field 'reg2_tv_alert2'");
    view = (View) finder.findRequiredView(source, R.id.code_button, "field 'code_button'");
    target.code_button = (Button) finder.castView(view, R.id.code_button, "field 'code_button'");
  }

  /**
   * Drops every reference bind stored, in the same order, so the activity no longer holds the
   * views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.btnApplyAdvertisers = null;
    target.lyIndustryType = null;
    target.tv_industry_type = null;
    target.ll_upload_img = null;
    target.iv_upload_img = null;
    target.ll_images = null;
    target.iv_delete_img = null;
    target.et_contect_ad = null;
    target.et_phone_ad = null;
    target.et_code_ad = null;
    target.et_weixin_ad = null;
    target.et_quhao_ad = null;
    target.et_zongji_ad = null;
    target.et_fenji_ad = null;
    target.et_company_name_ad = null;
    target.et_direct_business_ad = null;
    target.reg2_tv_alert2 = null;
    target.code_button = null;
  }
}
