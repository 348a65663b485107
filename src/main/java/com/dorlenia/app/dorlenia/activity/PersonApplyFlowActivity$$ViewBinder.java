/*
 * Binds the twelve annotated view fields of PersonApplyFlowActivity to the views in its layout,
 * and later clears them. bind looks up each id in the source through the Finder, which fails when
 * a view is missing. It then casts the view to the field's type. unbind nulls the same fields so
 * the target no longer holds the views. Both methods must cover the same set of fields. In the
 * activity, bind runs after setContentView, so every lookup finds the inflated views.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * T is generic, so the same binder also serves subclasses of the activity. Fields are assigned
 * directly, so in the activity they must not be private.
 */
public class PersonApplyFlowActivity$$ViewBinder<T extends PersonApplyFlowActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. The quoted description only labels the field
    // in the error raised when the view is absent or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.btn_apply_persion_flow, "field 'btn_apply_persion_flow'");
    target.btn_apply_persion_flow = finder.castView(view, R.id.btn_apply_persion_flow, "field 'btn_apply_persion_flow'");
    view = finder.findRequiredView(source, R.id.ll_person_apply_type, "field 'll_person_apply_type'");
    target.ll_person_apply_type = finder.castView(view, R.id.ll_person_apply_type, "field 'll_person_apply_type'");
    view = finder.findRequiredView(source, R.id.tv_person_name_type, "field 'tv_person_name_type'");
    target.tv_person_name_type = finder.castView(view, R.id.tv_person_name_type, "field 'tv_person_name_type'");
    view = finder.findRequiredView(source, R.id.et_contect_person, "field 'et_contect_person'");
    target.et_contect_person = finder.castView(view, R.id.et_contect_person, "field 'et_contect_person'");
    view = finder.findRequiredView(source, R.id.et_phone_person, "field 'et_phone_person'");
    target.et_phone_person = finder.castView(view, R.id.et_phone_person, "field 'et_phone_person'");
    view = finder.findRequiredView(source, R.id.et_code_person, "field 'et_code_person'");
    target.et_code_person = finder.castView(view, R.id.et_code_person, "field 'et_code_person'");
    view = finder.findRequiredView(source, R.id.et_wechatno_person, "field 'et_wechatno_person'");
    target.et_wechatno_person = finder.castView(view, R.id.et_wechatno_person, "field 'et_wechatno_person'");
    view = finder.findRequiredView(source, R.id.et_cpchannel_persion, "field 'et_cpchannel_persion'");
    target.et_cpchannel_persion = finder.castView(view, R.id.et_cpchannel_persion, "field 'et_cpchannel_persion'");
    view = finder.findRequiredView(source, R.id.et_progintro_persion, "field 'et_progintro_persion'");
    target.et_progintro_persion = finder.castView(view, R.id.et_progintro_persion, "field 'et_progintro_persion'");
    view = finder.findRequiredView(source, R.id.et_cp_word, "field 'et_cp_word'");
    target.et_cp_word = finder.castView(view, R.id.et_cp_word, "field 'et_cp_word'");
    view = finder.findRequiredView(source, R.id.reg2_tv_alert2, "field 'reg2_tv_alert2'");
    target.reg2_tv_alert2 = finder.castView(view, R.id.reg2_tv_alert2, "field 'reg2_tv_alert2'");
    view = finder.findRequiredView(source, R.id.code_button, "field 'code_button'");
    target.code_button = finder.castView(view, R.id.code_button, "field 'code_button'");
  }

  /**
   * Sets each field that bind filled back to null, in the same order. Any field added to bind
   * needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.btn_apply_persion_flow = null;
    target.ll_person_apply_type = null;
    target.tv_person_name_type = null;
    target.et_contect_person = null;
    target.et_phone_person = null;
    target.et_code_person = null;
    target.et_wechatno_person = null;
    target.et_cpchannel_persion = null;
    target.et_progintro_persion = null;
    target.et_cp_word = null;
    target.reg2_tv_alert2 = null;
    target.code_button = null;
  }
}
