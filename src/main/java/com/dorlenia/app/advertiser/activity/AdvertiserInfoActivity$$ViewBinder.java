/*
 * Binds and releases the five TextView fields of AdvertiserInfoActivity. bind looks up each view
 * by its layout id in the given source and assigns it to the matching field, and unbind sets the
 * same fields back to null.
 */
package com.dorlenia.app.advertiser.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class AdvertiserInfoActivity$$ViewBinder<T extends AdvertiserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails at bind time
   * instead of leaving a null field. The quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.tv_industry_type, "field 'tv_industry_type'");
    target.tv_industry_type = finder.castView(view, R.id.tv_industry_type, "field 'tv_industry_type'");
    view = finder.findRequiredView(source, R.id.tv_main_business, "field 'tv_main_business'");
    target.tv_main_business = finder.castView(view, R.id.tv_main_business, "field 'tv_main_business'");
  }

  /**
   * Clearing the five references keeps the target from holding its views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_company_name = null;
    target.tv_industry_type = null;
    target.tv_main_business = null;
  }
}
