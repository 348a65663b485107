/*
 * Copies the three views BindAccountActivity marks with @Bind into its fields by id. bind throws
 * if a view is missing from the source or is not the declared TextView or ImageView type. unbind
 * nulls all three fields so the activity stops holding them.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class BindAccountActivity$$ViewBinder<T extends com.dorlenia.app.flow.activity.BindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_update_phone_number, "field 'tv_update_phone_number'");
    target.tv_update_phone_number = (TextView) finder.castView(view, R.id.tv_update_phone_number, "field 'tv_update_phone_number'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tv_phone_num'");
    target.tv_phone_num = (TextView) finder.castView(view, R.id.tv_phone_num, "field 'tv_phone_num'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = (ImageView) finder.castView(view, R.id.iv_status, "field 'iv_status'");
  }

  /**
   * Called when the binding is released; after it the fields are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.tv_update_phone_number = null;
    target.tv_phone_num = null;
    target.iv_status = null;
  }
}
