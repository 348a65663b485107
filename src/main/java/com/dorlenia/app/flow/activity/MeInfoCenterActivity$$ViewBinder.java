/*
 * Connects the six TextView fields of MeInfoCenterActivity to their views when ButterKnife.bind
 * runs, and clears them again on unbind. Each field is found by its resource id and cast to the
 * field's type. A layout that lacks one of these ids, or holds a different view type there,
 * therefore fails at bind time rather than later.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class MeInfoCenterActivity$$ViewBinder<T extends MeInfoCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only goes into the error message when the id is absent from source.
    view = finder.findRequiredView(source, R.id.tv_info_name, "field 'tv_info_name'");
    target.tv_info_name = finder.castView(view, R.id.tv_info_name, "field 'tv_info_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.tv_industry_category, "field 'tv_industry_category'");
    target.tv_industry_category = finder.castView(view, R.id.tv_industry_category, "field 'tv_industry_category'");
    view = finder.findRequiredView(source, R.id.tv_business, "field 'tv_business'");
    target.tv_business = finder.castView(view, R.id.tv_business, "field 'tv_business'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views; any use of them afterwards
   * reads null.
   */
  @Override public void unbind(T target) {
    target.tv_info_name = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_company_name = null;
    target.tv_industry_category = null;
    target.tv_business = null;
  }
}
