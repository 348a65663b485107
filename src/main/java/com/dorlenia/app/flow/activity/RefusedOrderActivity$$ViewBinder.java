/*
 * Binds RefusedOrderActivity's three view fields, the reason editor, its character counter and the
 * refuse button, by resource id, and nulls them on unbind. The title bar is injected elsewhere.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class RefusedOrderActivity$$ViewBinder<T extends RefusedOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with an error naming the field, and castView fails if
   * the view has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_textView_change, "field 'tv_textView_change'");
    target.tv_textView_change = finder.castView(view, R.id.tv_textView_change, "field 'tv_textView_change'");
    view = finder.findRequiredView(source, R.id.btn_refused_order, "field 'btn_refused_order'");
    target.btn_refused_order = finder.castView(view, R.id.btn_refused_order, "field 'btn_refused_order'");
  }

  /**
   * Resets exactly the three fields bind set.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.tv_textView_change = null;
    target.btn_refused_order = null;
  }
}
