/*
 * Connects five views of MeCenterFragment's inflated layout to its fields and later drops them.
 * bind looks each id up as a required view and casts it to the field's declared type, and unbind
 * sets the same five fields back to null so the fragment keeps no view references once its layout
 * is gone.
 */
package com.dorlenia.app.flow.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;
import com.dorlenia.app.view.CircleImageView;

public class MeCenterFragment$$ViewBinder<T extends MeCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id absent from the layout fails the bind, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.layout_me_info, "field 'layout_me_info'");
    target.layout_me_info = finder.castView(view, R.id.layout_me_info, "field 'layout_me_info'");
    view = finder.findRequiredView(source, R.id.lv_me_message, "field 'lv_me_message'");
    target.lv_me_message = finder.castView(view, R.id.lv_me_message, "field 'lv_me_message'");
    view = finder.findRequiredView(source, R.id.layout_me_date, "field 'layout_me_date'");
    target.layout_me_date = finder.castView(view, R.id.layout_me_date, "field 'layout_me_date'");
    view = finder.findRequiredView(source, R.id.me_img_avatar, "field 'me_img_avatar'");
    target.me_img_avatar = finder.castView(view, R.id.me_img_avatar, "field 'me_img_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name_text, "field 'tv_name_text'");
    target.tv_name_text = finder.castView(view, R.id.tv_name_text, "field 'tv_name_text'");
  }

  @Override
  public void unbind(T target) {
    target.layout_me_info = null;
    target.lv_me_message = null;
    target.layout_me_date = null;
    target.me_img_avatar = null;
    target.tv_name_text = null;
  }
}
