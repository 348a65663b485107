/*
 * Wires the bank card screen's four ButterKnife fields into an UpdateBankCardActivity: bind looks
 * each id up in the given source and casts the view to the field's type, and unbind clears the
 * same four fields. The title bar is injected separately by xUtils, so it is not handled here.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class UpdateBankCardActivity$$ViewBinder<T extends UpdateBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and the quoted field text is used only to describe the
    // field in the error raised when an id is missing or its view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.et_account_number, "field 'et_account_number'");
    target.et_account_number = finder.castView(view, R.id.et_account_number, "field 'et_account_number'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'et_bank_name'");
    target.et_bank_name = finder.castView(view, R.id.et_bank_name, "field 'et_bank_name'");
    view = finder.findRequiredView(source, R.id.et_account_name, "field 'et_account_name'");
    target.et_account_name = finder.castView(view, R.id.et_account_name, "field 'et_account_name'");
  }

  @Override
  public void unbind(T target) {
    target.button2 = null;
    target.et_account_number = null;
    target.et_bank_name = null;
    target.et_account_name = null;
  }
}
