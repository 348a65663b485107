/*
 * Connects the left and right RecyclerViews of the add-label layout to the activity's fields. bind
 * looks up each required view by id and casts it to the field's type, and unbind clears both
 * references. A missing view makes findRequiredView fail, and the quoted field description goes
 * into its message.
 */
package com.dorlenia.app.dorlenia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class AddLabelActivity$$ViewBinder<T extends AddLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_add_lable_left, "field 'rv_add_lable_left'");
    target.rv_add_lable_left = finder.castView(view, R.id.rv_add_lable_left, "field 'rv_add_lable_left'");
    view = finder.findRequiredView(source, R.id.rv_add_lable_right, "field 'rv_add_lable_right'");
    target.rv_add_lable_right = finder.castView(view, R.id.rv_add_lable_right, "field 'rv_add_lable_right'");
  }

  @Override public void unbind(T target) {
    target.rv_add_lable_left = null;
    target.rv_add_lable_right = null;
  }
}
