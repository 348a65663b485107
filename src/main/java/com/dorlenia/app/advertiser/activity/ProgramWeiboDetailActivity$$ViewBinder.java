/*
 * Binds the seventeen TextView fields of ProgramWeiboDetailActivity to views in its inflated
 * layout, then clears them again. ButterKnife.bind(this) in the activity reaches bind, which it
 * calls after setContentView, so every id must already exist in the view tree. unbind nulls the
 * same fields in the same order. The activity declares these fields package-private, which lets
 * this class in the same package assign them directly.
 */
package com.dorlenia.app.advertiser.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * The bound on T lets bind and unbind touch the activity's fields with no casts, and subclasses of
 * the activity can reuse this binder.
 */
public class ProgramWeiboDetailActivity$$ViewBinder<T extends com.dorlenia.app.advertiser.activity.ProgramWeiboDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails with an error
   * that quotes the field description if the view is missing. castView then converts the found
   * view to the field's declared TextView type. The local view is reused for every pair, so the
   * order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_program_name, "field 'tv_program_name'");
    target.tv_program_name = finder.castView(view, R.id.tv_program_name, "field 'tv_program_name'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_introduce = finder.castView(view, R.id.tv_introduce, "field 'tv_introduce'");
    view = finder.findRequiredView(source, R.id.tv_price_range, "field 'tv_price_range'");
    target.tv_price_range = finder.castView(view, R.id.tv_price_range, "field 'tv_price_range'");
    view = finder.findRequiredView(source, R.id.tv_update_text, "field 'tv_update_text'");
    target.tv_update_text = finder.castView(view, R.id.tv_update_text, "field 'tv_update_text'");
    view = finder.findRequiredView(source, R.id.tv_program_type, "field 'tv_program_type'");
    target.tv_program_type = finder.castView(view, R.id.tv_program_type, "field 'tv_program_type'");
    view = finder.findRequiredView(source, R.id.tv_volume_number, "field 'tv_volume_number'");
    target.tv_volume_number = finder.castView(view, R.id.tv_volume_number, "field 'tv_volume_number'");
    view = finder.findRequiredView(source, R.id.tv_program_detail_type, "field 'tv_program_detail_type'");
    target.tv_program_detail_type = finder.castView(view, R.id.tv_program_detail_type, "field 'tv_program_detail_type'");
    view = finder.findRequiredView(source, R.id.tv_program_detail_made, "field 'tv_program_detail_made'");
    target.tv_program_detail_made = finder.castView(view, R.id.tv_program_detail_made, "field 'tv_program_detail_made'");
    view = finder.findRequiredView(source, R.id.tv_program_phone_type, "field 'tv_program_phone_type'");
    target.tv_program_phone_type = finder.castView(view, R.id.tv_program_phone_type, "field 'tv_program_phone_type'");
    view = finder.findRequiredView(source, R.id.tv_program_sex, "field 'tv_program_sex'");
    target.tv_program_sex = finder.castView(view, R.id.tv_program_sex, "field 'tv_program_sex'");
    view = finder.findRequiredView(source, R.id.tv_program_age, "field 'tv_program_age'");
    target.tv_program_age = finder.castView(view, R.id.tv_program_age, "field 'tv_program_age'");
    view = finder.findRequiredView(source, R.id.tv_program_buy, "field 'tv_program_buy'");
    target.tv_program_buy = finder.castView(view, R.id.tv_program_buy, "field 'tv_program_buy'");
    view = finder.findRequiredView(source, R.id.tv_program_income, "field 'tv_program_income'");
    target.tv_program_income = finder.castView(view, R.id.tv_program_income, "field 'tv_program_income'");
    view = finder.findRequiredView(source, R.id.tv_program_city, "field 'tv_program_city'");
    target.tv_program_city = finder.castView(view, R.id.tv_program_city, "field 'tv_program_city'");
    view = finder.findRequiredView(source, R.id.tv_program_label, "field 'tv_program_label'");
    target.tv_program_label = finder.castView(view, R.id.tv_program_label, "field 'tv_program_label'");
    view = finder.findRequiredView(source, R.id.tv_program_interest, "field 'tv_program_interest'");
    target.tv_program_interest = finder.castView(view, R.id.tv_program_interest, "field 'tv_program_interest'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds views from its layout once
   * unbinding is done. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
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
    target.tv_price = null;
  }
}
