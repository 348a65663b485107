/*
 * Fills and clears the three view fields of a ReviseOpinionActivity. bind looks up each id as a
 * required view and stores it on the target, and unbind sets all three fields back to null.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ReviseOpinionActivity$$ViewBinder<T extends com.dorlenia.app.flow.activity.ReviseOpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.v_not_post, "field 'v_not_post'");
    // No cast is needed here because v_not_post is declared as a plain View.
    target.v_not_post = view;
  }

  @Override
  public void unbind(T target) {
    target.et_input = null;
    target.button2 = null;
    target.v_not_post = null;
  }
}
