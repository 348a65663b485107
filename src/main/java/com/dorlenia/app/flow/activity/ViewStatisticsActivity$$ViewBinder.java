/*
 * Binds the thirteen views of the statistics screen into a ViewStatisticsActivity: eleven
 * TextViews and two LinearLayouts. bind finds each id in the given source as a required view and
 * casts it to its field's type, and unbind sets all of them back to null. The title bar is
 * injected separately through xUtils and is not bound here.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ViewStatisticsActivity$$ViewBinder<T extends ViewStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view before the cast. The quoted text only describes the
    // field in the error raised when an id is absent from the layout or its view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.website_name_title, "field 'website_name_title'");
    target.website_name_title = finder.castView(view, R.id.website_name_title, "field 'website_name_title'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_title_name = finder.castView(view, R.id.tv_title_name, "field 'tv_title_name'");
    view = finder.findRequiredView(source, R.id.website_webink, "field 'website_webink'");
    target.website_webink = finder.castView(view, R.id.website_webink, "field 'website_webink'");
    view = finder.findRequiredView(source, R.id.tv_connection, "field 'tv_connection'");
    target.tv_connection = finder.castView(view, R.id.tv_connection, "field 'tv_connection'");
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tv_read_num'");
    target.tv_read_num = finder.castView(view, R.id.tv_read_num, "field 'tv_read_num'");
    view = finder.findRequiredView(source, R.id.tv_forward_num, "field 'tv_forward_num'");
    target.tv_forward_num = finder.castView(view, R.id.tv_forward_num, "field 'tv_forward_num'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tv_like_num'");
    target.tv_like_num = finder.castView(view, R.id.tv_like_num, "field 'tv_like_num'");
    view = finder.findRequiredView(source, R.id.tv_interactive_num, "field 'tv_interactive_num'");
    target.tv_interactive_num = finder.castView(view, R.id.tv_interactive_num, "field 'tv_interactive_num'");
    view = finder.findRequiredView(source, R.id.tv_this_price, "field 'tv_this_price'");
    target.tv_this_price = finder.castView(view, R.id.tv_this_price, "field 'tv_this_price'");
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'tv_proportion'");
    target.tv_proportion = finder.castView(view, R.id.tv_proportion, "field 'tv_proportion'");
    view = finder.findRequiredView(source, R.id.tv_receive_benefits, "field 'tv_receive_benefits'");
    target.tv_receive_benefits = finder.castView(view, R.id.tv_receive_benefits, "field 'tv_receive_benefits'");
    // The two row layouts are bound so that the activity can show or hide the forward-count and
    // link rows according to the progLeiXing extra.
    view = finder.findRequiredView(source, R.id.ly_forward_num, "field 'ly_forward_num'");
    target.ly_forward_num = finder.castView(view, R.id.ly_forward_num, "field 'ly_forward_num'");
    view = finder.findRequiredView(source, R.id.ly_connection, "field 'ly_connection'");
    target.ly_connection = finder.castView(view, R.id.ly_connection, "field 'ly_connection'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the views, so the activity no longer points into a layout it
    // has finished with.
    target.website_name_title = null;
    target.tv_title_name = null;
    target.website_webink = null;
    target.tv_connection = null;
    target.tv_read_num = null;
    target.tv_forward_num = null;
    target.tv_like_num = null;
    target.tv_interactive_num = null;
    target.tv_this_price = null;
    target.tv_proportion = null;
    target.tv_receive_benefits = null;
    target.ly_forward_num = null;
    target.ly_connection = null;
  }
}
