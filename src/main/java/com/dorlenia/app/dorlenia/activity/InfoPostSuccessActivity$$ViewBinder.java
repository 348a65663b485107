/*
 * Fills InfoPostSuccessActivity's reg_button field from the view with id reg_button in bind, and
 * sets it back to null in unbind.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class InfoPostSuccessActivity$$ViewBinder<T extends com.dorlenia.app.dorlenia.activity.InfoPostSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_button, "field 'reg_button'");
    target.reg_button = finder.castView(view, R.id.reg_button, "field 'reg_button'");
  }

  @Override public void unbind(T target) {
    target.reg_button = null;
  }
}
