/*
 * Connects ProgramGuanGuangDetailActivity's @Bind view fields to the views they name by id, and
 * later clears them. bind looks up each of the eighteen ids inside source, casts each view to its
 * field's type and stores it on target. unbind sets the same eighteen fields back to null.
 * ButterKnife.bind(this) in the activity is what reaches this class. The activity's fields must
 * therefore stay non-private so these direct assignments compile.
 */
package com.dorlenia.app.advertiser.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * T is bounded by the activity so the field assignments type-check against its declared fields,
 * and one binder serves the activity or any subclass of it.
 */
public class ProgramGuanGuangDetailActivity$$ViewBinder<T extends com.dorlenia.app.advertiser.activity.ProgramGuanGuangDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the local view variable. findRequiredView finds the id within source
   * and fails with a message naming the field when the layout lacks it. castView then converts the
   * view to the field's declared type and fails with the same field name if the view is of another
   * class. The description strings only feed those error messages.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_program_name, "field 'tv_program_name'");
    target.tv_program_name = (TextView) finder.castView(view, R.id.tv_program_name, "field 'tv_program_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_introduce = (TextView) finder.castView(view, R.id.tv_introduce, "field 'tv_introduce'");
    view = (View) finder.findRequiredView(source, R.id.tv_price_range, "field 'tv_price_range'");
    target.tv_price_range = (TextView) finder.castView(view, R.id.tv_price_range, "field 'tv_price_range'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_text, "field 'tv_update_text'");
    target.tv_update_text = (TextView) finder.castView(view, R.id.tv_update_text, "field 'tv_update_text'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_type, "field 'tv_program_type'");
    target.tv_program_type = (TextView) finder.castView(view, R.id.tv_program_type, "field 'tv_program_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_volume_number, "field 'tv_volume_number'");
    target.tv_volume_number = (TextView) finder.castView(view, R.id.tv_volume_number, "field 'tv_volume_number'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_detail_type, "field 'tv_program_detail_type'");
    target.tv_program_detail_type = (TextView) finder.castView(view, R.id.tv_program_detail_type, "field 'tv_program_detail_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_detail_made, "field 'tv_program_detail_made'");
    target.tv_program_detail_made = (TextView) finder.castView(view, R.id.tv_program_detail_made, "field 'tv_program_detail_made'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_phone_type, "field 'tv_program_phone_type'");
    target.tv_program_phone_type = (TextView) finder.castView(view, R.id.tv_program_phone_type, "field 'tv_program_phone_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_sex, "field 'tv_program_sex'");
    target.tv_program_sex = (TextView) finder.castView(view, R.id.tv_program_sex, "field 'tv_program_sex'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_age, "field 'tv_program_age'");
    target.tv_program_age = (TextView) finder.castView(view, R.id.tv_program_age, "field 'tv_program_age'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_buy, "field 'tv_program_buy'");
    target.tv_program_buy = (TextView) finder.castView(view, R.id.tv_program_buy, "field 'tv_program_buy'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_income, "field 'tv_program_income'");
    target.tv_program_income = (TextView) finder.castView(view, R.id.tv_program_income, "field 'tv_program_income'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_city, "field 'tv_program_city'");
    target.tv_program_city = (TextView) finder.castView(view, R.id.tv_program_city, "field 'tv_program_city'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_label, "field 'tv_program_label'");
    target.tv_program_label = (TextView) finder.castView(view, R.id.tv_program_label, "field 'tv_program_label'");
    view = (View) finder.findRequiredView(source, R.id.tv_program_interest, "field 'tv_program_interest'");
    target.tv_program_interest = (TextView) finder.castView(view, R.id.tv_program_interest, "field 'tv_program_interest'");
    // ll_survey is the one LinearLayout; every other field is a TextView. Changing a view's class
    // in the layout means changing both the cast here and the field's declaration.
    view = (View) finder.findRequiredView(source, R.id.ll_survey, "field 'll_survey'");
    target.ll_survey = (LinearLayout) finder.castView(view, R.id.ll_survey, "field 'll_survey'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    // The order of the lookups has no effect, since each one only reads from source and writes one
    // distinct field.
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  /**
   * Clears exactly the fields bind filled, so target no longer keeps the torn-down views
   * reachable. Any field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.tv_program_name = null;
    target.tv_introduce = null;
    target.tv_price_range = null;
    target.tv_update_text = null;
    target.tv_program_type = null;
    target.tv_volume_number = null;
    target.tv_program_detail_type = null;
    target.tv_program_detail_made = null;
    target.tv_program_phone_type = null;
    target.tv_program_sex = null;
    target.tv_program_age = null;
    target.tv_program_buy = null;
    target.tv_program_income = null;
    target.tv_program_city = null;
    target.tv_program_label = null;
    target.tv_program_interest = null;
    target.ll_survey = null;
    target.tv_price = null;
  }
}
