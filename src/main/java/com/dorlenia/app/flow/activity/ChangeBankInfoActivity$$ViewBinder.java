/*
 * Copies the four views ChangeBankInfoActivity marks with @Bind into its fields: the get-code
 * label, the phone and code inputs, and the confirm button. bind looks each id up in the source
 * and throws if one is missing or of another type. unbind nulls all four.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ChangeBankInfoActivity$$ViewBinder<T extends com.dorlenia.app.flow.activity.ChangeBankInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The ids must exist in the layout the activity sets, activity_update_phone_number, or binding
   * fails at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'");
    target.tv_get_code = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = (EditText) finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
    view = finder.findRequiredView(source, R.id.button3, "field 'button3'");
    target.button3 = (Button) finder.castView(view, R.id.button3, "field 'button3'");
    view = finder.findRequiredView(source, R.id.et_code_input, "field 'et_code_input'");
    target.et_code_input = (EditText) finder.castView(view, R.id.et_code_input, "field 'et_code_input'");
  }

  @Override public void unbind(T target) {
    target.tv_get_code = null;
    target.et_phone_number = null;
    target.button3 = null;
    target.et_code_input = null;
  }
}
