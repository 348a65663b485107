/*
 * Connects the two check-in buttons of the advertiser/traffic center layout to the activity's
 * fields. bind finds each required view by id in the source, casts it to the field's type and
 * assigns it, and unbind sets both fields back to null. A missing view makes findRequiredView
 * fail, and the quoted field description goes into its message.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ADFlowCenterActivity$$ViewBinder<T extends ADFlowCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ad_check_in, "field 'btn_ad_check_in'");
    target.btn_ad_check_in = finder.castView(view, R.id.btn_ad_check_in, "field 'btn_ad_check_in'");
    view = finder.findRequiredView(source, R.id.btn_flow_check_in, "field 'btn_flow_check_in'");
    target.btn_flow_check_in = finder.castView(view, R.id.btn_flow_check_in, "field 'btn_flow_check_in'");
  }

  @Override public void unbind(T target) {
    target.btn_ad_check_in = null;
    target.btn_flow_check_in = null;
  }
}
