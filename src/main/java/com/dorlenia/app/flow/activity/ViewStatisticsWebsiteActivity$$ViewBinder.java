/*
 * Connects the twenty TextView fields of ViewStatisticsWebsiteActivity to views in its layout
 * through ButterKnife's Finder, and clears them again. bind looks up each view id in source, casts
 * the view to the field's type and stores it on the target. unbind sets the same twenty fields
 * back to null. Both methods must name the same set of fields, and the views must already exist in
 * source before bind runs, because every lookup here is a required one.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it; only fields
 * declared on ViewStatisticsWebsiteActivity are touched.
 */
public class ViewStatisticsWebsiteActivity$$ViewBinder<T extends ViewStatisticsWebsiteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched and target is the object that receives the
   * views. findRequiredView fails with an exception naming the field from the description string
   * when an id is absent, so a layout without any of these ids stops here rather than later at
   * setText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the cast on the line after
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.miaopai_url, "field 'miaopai_url'");
    target.miaopai_url = finder.castView(view, R.id.miaopai_url, "field 'miaopai_url'");
    view = finder.findRequiredView(source, R.id.miaopai_num, "field 'miaopai_num'");
    target.miaopai_num = finder.castView(view, R.id.miaopai_num, "field 'miaopai_num'");
    view = finder.findRequiredView(source, R.id.youku_url, "field 'youku_url'");
    target.youku_url = finder.castView(view, R.id.youku_url, "field 'youku_url'");
    view = finder.findRequiredView(source, R.id.youku_num, "field 'youku_num'");
    target.youku_num = finder.castView(view, R.id.youku_num, "field 'youku_num'");
    // The view id is bilibili_url while the field and the description say bilibili_name; the
    // description string is what appears in a lookup or cast error.
    view = finder.findRequiredView(source, R.id.bilibili_url, "field 'bilibili_name'");
    target.bilibili_name = finder.castView(view, R.id.bilibili_url, "field 'bilibili_name'");
    view = finder.findRequiredView(source, R.id.bilibili_num, "field 'bilibili_num'");
    target.bilibili_num = finder.castView(view, R.id.bilibili_num, "field 'bilibili_num'");
    // Likewise the jinritoutiao_url id fills the jinritoutiao_name field and is reported under
    // that field name.
    view = finder.findRequiredView(source, R.id.jinritoutiao_url, "field 'jinritoutiao_name'");
    target.jinritoutiao_name = finder.castView(view, R.id.jinritoutiao_url, "field 'jinritoutiao_name'");
    view = finder.findRequiredView(source, R.id.jinritoutiao_num, "field 'jinritoutiao_num'");
    target.jinritoutiao_num = finder.castView(view, R.id.jinritoutiao_num, "field 'jinritoutiao_num'");
    view = finder.findRequiredView(source, R.id.aiqiyi_url, "field 'aiqiyi_url'");
    target.aiqiyi_url = finder.castView(view, R.id.aiqiyi_url, "field 'aiqiyi_url'");
    view = finder.findRequiredView(source, R.id.aiqiyi_num, "field 'aiqiyi_num'");
    target.aiqiyi_num = finder.castView(view, R.id.aiqiyi_num, "field 'aiqiyi_num'");
    view = finder.findRequiredView(source, R.id.tengxu_url, "field 'tengxu_url'");
    target.tengxu_url = finder.castView(view, R.id.tengxu_url, "field 'tengxu_url'");
    view = finder.findRequiredView(source, R.id.tengxu_num, "field 'tengxu_num'");
    target.tengxu_num = finder.castView(view, R.id.tengxu_num, "field 'tengxu_num'");
    view = finder.findRequiredView(source, R.id.other_url, "field 'other_url'");
    target.other_url = finder.castView(view, R.id.other_url, "field 'other_url'");
    view = finder.findRequiredView(source, R.id.other_num, "field 'other_num'");
    target.other_num = finder.castView(view, R.id.other_num, "field 'other_num'");
    // From here the fields hold the summary figures rather than the per-site url and count pairs,
    // but they are bound the same way.
    view = finder.findRequiredView(source, R.id.tv_play_volume, "field 'tv_play_volume'");
    target.tv_play_volume = finder.castView(view, R.id.tv_play_volume, "field 'tv_play_volume'");
    view = finder.findRequiredView(source, R.id.tv_actual_playback_volume, "field 'tv_actual_playback_volume'");
    target.tv_actual_playback_volume = finder.castView(view, R.id.tv_actual_playback_volume, "field 'tv_actual_playback_volume'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'tv_current_price'");
    target.tv_current_price = finder.castView(view, R.id.tv_current_price, "field 'tv_current_price'");
    view = finder.findRequiredView(source, R.id.should_be_returned, "field 'should_be_returned'");
    target.should_be_returned = finder.castView(view, R.id.should_be_returned, "field 'should_be_returned'");
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'tv_proportion'");
    target.tv_proportion = finder.castView(view, R.id.tv_proportion, "field 'tv_proportion'");
    view = finder.findRequiredView(source, R.id.receive_benefits, "field 'receive_benefits'");
    target.receive_benefits = finder.castView(view, R.id.receive_benefits, "field 'receive_benefits'");
  }

  /**
   * After this runs every field is null, so any code that writes to these views must run between
   * bind and unbind.
   */
  @Override public void unbind(T target) {
    target.miaopai_url = null;
    target.miaopai_num = null;
    target.youku_url = null;
    target.youku_num = null;
    target.bilibili_name = null;
    target.bilibili_num = null;
    target.jinritoutiao_name = null;
    target.jinritoutiao_num = null;
    target.aiqiyi_url = null;
    target.aiqiyi_num = null;
    target.tengxu_url = null;
    target.tengxu_num = null;
    target.other_url = null;
    target.other_num = null;
    target.tv_play_volume = null;
    target.tv_actual_playback_volume = null;
    target.tv_current_price = null;
    target.should_be_returned = null;
    target.tv_proportion = null;
    target.receive_benefits = null;
  }
}
