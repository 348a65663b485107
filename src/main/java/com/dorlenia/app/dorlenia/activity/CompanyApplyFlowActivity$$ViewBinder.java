/*
 * Connects CompanyApplyFlowActivity's widget fields to the views in its layout, and later lets go
 * of them. bind handles 18 fields in turn. For each one it asks the finder for the required view
 * by resource id, then casts it to the field's type, passing a description that is used in the
 * error if the lookup or cast fails. unbind sets the same 18 fields back to null. bind must
 * therefore run before the activity uses any field, and the two lists must change together
 * whenever a field is added or removed.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * T is bounded to the activity so that both methods can assign its fields directly. This means the
 * activity's bound fields cannot be private.
 */
public class CompanyApplyFlowActivity$$ViewBinder<T extends com.dorlenia.app.dorlenia.activity.CompanyApplyFlowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_apply_company_flow, "field 'btn_apply_company_flow'");
    target.btn_apply_company_flow = finder.castView(view, R.id.btn_apply_company_flow, "field 'btn_apply_company_flow'");
    // The field tv_date_company is filled from the view with id tv_ed_company. Renaming either
    // side means updating this pair of lines and their description string together.
    view = finder.findRequiredView(source, R.id.tv_ed_company, "field 'tv_date_company'");
    target.tv_date_company = finder.castView(view, R.id.tv_ed_company, "field 'tv_date_company'");
    view = finder.findRequiredView(source, R.id.ll_progtype_company, "field 'll_progtype_company'");
    target.ll_progtype_company = finder.castView(view, R.id.ll_progtype_company, "field 'll_progtype_company'");
    view = finder.findRequiredView(source, R.id.tv_apply_type_name, "field 'tv_apply_type_name'");
    target.tv_apply_type_name = finder.castView(view, R.id.tv_apply_type_name, "field 'tv_apply_type_name'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'et_contact'");
    target.et_contact = finder.castView(view, R.id.et_contact, "field 'et_contact'");
    view = finder.findRequiredView(source, R.id.et_phone_mp, "field 'et_phone_mp'");
    target.et_phone_mp = finder.castView(view, R.id.et_phone_mp, "field 'et_phone_mp'");
    view = finder.findRequiredView(source, R.id.et_idencode_company, "field 'et_idencode_company'");
    target.et_idencode_company = finder.castView(view, R.id.et_idencode_company, "field 'et_idencode_company'");
    view = finder.findRequiredView(source, R.id.et_wechatno_company, "field 'et_wechatno_company'");
    target.et_wechatno_company = finder.castView(view, R.id.et_wechatno_company, "field 'et_wechatno_company'");
    view = finder.findRequiredView(source, R.id.et_areacode_company, "field 'et_areacode_company'");
    target.et_areacode_company = finder.castView(view, R.id.et_areacode_company, "field 'et_areacode_company'");
    view = finder.findRequiredView(source, R.id.et_tel_company, "field 'et_tel_company'");
    target.et_tel_company = finder.castView(view, R.id.et_tel_company, "field 'et_tel_company'");
    view = finder.findRequiredView(source, R.id.et_suffixno_company, "field 'et_suffixno_company'");
    target.et_suffixno_company = finder.castView(view, R.id.et_suffixno_company, "field 'et_suffixno_company'");
    view = finder.findRequiredView(source, R.id.et_compname_company, "field 'et_compname_company'");
    target.et_compname_company = finder.castView(view, R.id.et_compname_company, "field 'et_compname_company'");
    view = finder.findRequiredView(source, R.id.et_cpchannel_company, "field 'et_cpchannel_company'");
    target.et_cpchannel_company = finder.castView(view, R.id.et_cpchannel_company, "field 'et_cpchannel_company'");
    view = finder.findRequiredView(source, R.id.et_progintro_company, "field 'et_progintro_company'");
    target.et_progintro_company = finder.castView(view, R.id.et_progintro_company, "field 'et_progintro_company'");
    view = finder.findRequiredView(source, R.id.et_cp_word, "field 'et_cp_word'");
    target.et_cp_word = finder.castView(view, R.id.et_cp_word, "field 'et_cp_word'");
    // The activity sets click listeners on code_button and reg2_tv_alert2 right after
    // ButterKnife.bind returns in onCreate. They depend on these two assignments having already
    // run.
    view = finder.findRequiredView(source, R.id.code_button, "field 'code_button'");
    target.code_button = finder.castView(view, R.id.code_button, "field 'code_button'");
    view = finder.findRequiredView(source, R.id.reg2_tv_alert2, "field 'reg2_tv_alert2'");
    target.reg2_tv_alert2 = finder.castView(view, R.id.reg2_tv_alert2, "field 'reg2_tv_alert2'");
    view = finder.findRequiredView(source, R.id.ll_company_date, "field 'll_company_date'");
    target.ll_company_date = finder.castView(view, R.id.ll_company_date, "field 'll_company_date'");
  }

  /**
   * Clearing every field drops the references into the view tree. Any activity code that reads
   * these fields afterward sees null.
   */
  @Override
  public void unbind(T target) {
    target.btn_apply_company_flow = null;
    target.tv_date_company = null;
    target.ll_progtype_company = null;
    target.tv_apply_type_name = null;
    target.et_contact = null;
    target.et_phone_mp = null;
    target.et_idencode_company = null;
    target.et_wechatno_company = null;
    target.et_areacode_company = null;
    target.et_tel_company = null;
    target.et_suffixno_company = null;
    target.et_compname_company = null;
    target.et_cpchannel_company = null;
    target.et_progintro_company = null;
    target.et_cp_word = null;
    target.code_button = null;
    target.reg2_tv_alert2 = null;
    target.ll_company_date = null;
  }
}
