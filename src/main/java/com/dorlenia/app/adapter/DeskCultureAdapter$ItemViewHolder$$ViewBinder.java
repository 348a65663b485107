/*
 * Binds the thirteen views of a list row onto an ItemViewHolder. bind looks up each required id in
 * source, casts it to the field's type and assigns it. unbind nulls exactly the same thirteen
 * fields.
 */
package com.dorlenia.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;
import com.dorlenia.app.view.CircleImageView;

@SuppressWarnings("unchecked")
public class DeskCultureAdapter$ItemViewHolder$$ViewBinder<T extends DeskCultureAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the exception message raised when the id is missing
    // from the inflated row.
    view = finder.findRequiredView(source, R.id.ll_ip_list, "field 'll_ip_list'");
    target.ll_ip_list = finder.castView(view, R.id.ll_ip_list, "field 'll_ip_list'");
    // The id iv_head_image feeds the field iv_headimage, which the holder declares as a
    // CircleImageView; castView returns the view as that type.
    view = finder.findRequiredView(source, R.id.iv_head_image, "field 'iv_headimage'");
    target.iv_headimage = finder.castView(view, R.id.iv_head_image, "field 'iv_headimage'");
    // Ids and field names differ here and below (tv_name_community to tv_name, tv_common_times to
    // tv_times), so renaming either side means changing the @Bind annotation and this binder
    // together.
    view = finder.findRequiredView(source, R.id.tv_name_community, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name_community, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_common_times, "field 'tv_times'");
    target.tv_times = finder.castView(view, R.id.tv_common_times, "field 'tv_times'");
    view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_common_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'iv_image1'");
    target.iv_image1 = finder.castView(view, R.id.iv_image1, "field 'iv_image1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'iv_image2'");
    target.iv_image2 = finder.castView(view, R.id.iv_image2, "field 'iv_image2'");
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'iv_image3'");
    target.iv_image3 = finder.castView(view, R.id.iv_image3, "field 'iv_image3'");
    view = finder.findRequiredView(source, R.id.tv_common_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_common_content, "field 'tv_content'");
    // tv_from takes the view with id camera_from, while the field named from takes the view with
    // id from.
    view = finder.findRequiredView(source, R.id.camera_from, "field 'tv_from'");
    target.tv_from = finder.castView(view, R.id.camera_from, "field 'tv_from'");
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tv_messagenum'");
    target.tv_messagenum = finder.castView(view, R.id.tv_message_num, "field 'tv_messagenum'");
    view = finder.findRequiredView(source, R.id.tv_look_num, "field 'tv_looknum'");
    target.tv_looknum = finder.castView(view, R.id.tv_look_num, "field 'tv_looknum'");
  }

  /**
   * Clears every reference assigned in bind, so an unbound holder no longer keeps its row views
   * reachable.
   */
  @Override public void unbind(T target) {
    target.ll_ip_list = null;
    target.iv_headimage = null;
    target.tv_name = null;
    target.tv_times = null;
    target.tv_title = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.tv_content = null;
    target.tv_from = null;
    target.from = null;
    target.tv_messagenum = null;
    target.tv_looknum = null;
  }
}
