/*
 * Copies the two views ApplyNowActivity marks with @Bind into its fields. bind looks each id up in
 * the source and throws if the view is missing or is not the declared type. unbind sets both
 * fields back to null.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ApplyNowActivity$$ViewBinder<T extends com.dorlenia.app.flow.activity.ApplyNowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = (Button) finder.castView(view, R.id.button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.tv_money_text, "field 'tv_money_text'");
    target.tv_money_text = (EditText) finder.castView(view, R.id.tv_money_text, "field 'tv_money_text'");
  }

  @Override public void unbind(T target) {
    target.button2 = null;
    target.tv_money_text = null;
  }
}
