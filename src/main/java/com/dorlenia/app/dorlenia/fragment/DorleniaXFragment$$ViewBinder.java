/*
 * Connects DorleniaXFragment's view fields to the views of an inflated layout and releases them
 * again. bind looks up fifteen views by resource id and stores each one, cast to its field's type,
 * on the target. unbind sets the same fifteen fields back to null. bind must run after the layout
 * is inflated and before the fields are read, and after unbind the fields hold nothing until bind
 * runs again.
 */
package com.dorlenia.app.dorlenia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * The type parameter lets any subclass of DorleniaXFragment use this binder. It reads and writes
 * the fragment's package-private fields directly, so it has to stay in the same package.
 */
public class DorleniaXFragment$$ViewBinder<T extends com.dorlenia.app.dorlenia.fragment.DorleniaXFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair first finds a required view, which throws with the quoted field name in its
    // message if source has no view with that id. It then casts the view to the type of the field
    // it is stored in. The single view variable is reused for every pair.
    View view;
    view = finder.findRequiredView(source, R.id.Lyout_dorlenia_x, "field 'Lyout_dorlenia_x'");
    target.Lyout_dorlenia_x = finder.castView(view, R.id.Lyout_dorlenia_x, "field 'Lyout_dorlenia_x'");
    view = finder.findRequiredView(source, R.id.fragment_dorlenia_x_rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_dorlenia_x_rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.offical_recyclerView_dorlenia_x_video, "field 'mRecyclerViewVX'");
    target.mRecyclerViewVX = finder.castView(view, R.id.offical_recyclerView_dorlenia_x_video, "field 'mRecyclerViewVX'");
    view = finder.findRequiredView(source, R.id.fragement_dorlenia_x_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.fragement_dorlenia_x_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_recommend_layout, "field 'll_recommend_layout'");
    target.ll_recommend_layout = finder.castView(view, R.id.ll_recommend_layout, "field 'll_recommend_layout'");
    view = finder.findRequiredView(source, R.id.cv_card1, "field 'cv_card1'");
    target.cv_card1 = finder.castView(view, R.id.cv_card1, "field 'cv_card1'");
    view = finder.findRequiredView(source, R.id.cv_card2, "field 'cv_card2'");
    target.cv_card2 = finder.castView(view, R.id.cv_card2, "field 'cv_card2'");
    view = finder.findRequiredView(source, R.id.civ_head_img1, "field 'civ_head_img1'");
    target.civ_head_img1 = finder.castView(view, R.id.civ_head_img1, "field 'civ_head_img1'");
    view = finder.findRequiredView(source, R.id.civ_head_img2, "field 'civ_head_img2'");
    target.civ_head_img2 = finder.castView(view, R.id.civ_head_img2, "field 'civ_head_img2'");
    view = finder.findRequiredView(source, R.id.tv_name_text1, "field 'tv_name_text1'");
    target.tv_name_text1 = finder.castView(view, R.id.tv_name_text1, "field 'tv_name_text1'");
    view = finder.findRequiredView(source, R.id.tv_name_text2, "field 'tv_name_text2'");
    target.tv_name_text2 = finder.castView(view, R.id.tv_name_text2, "field 'tv_name_text2'");
    view = finder.findRequiredView(source, R.id.tv_introduce1, "field 'tv_introduce1'");
    target.tv_introduce1 = finder.castView(view, R.id.tv_introduce1, "field 'tv_introduce1'");
    view = finder.findRequiredView(source, R.id.tv_introduce2, "field 'tv_introduce2'");
    target.tv_introduce2 = finder.castView(view, R.id.tv_introduce2, "field 'tv_introduce2'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'img_search'");
    target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
  }

  @Override
  public void unbind(T target) {
    target.Lyout_dorlenia_x = null;
    target.mRecyclerView = null;
    target.mRecyclerViewVX = null;
    target.mSwipeRefreshLayout = null;
    target.ll_recommend_layout = null;
    target.cv_card1 = null;
    target.cv_card2 = null;
    target.civ_head_img1 = null;
    target.civ_head_img2 = null;
    target.tv_name_text1 = null;
    target.tv_name_text2 = null;
    target.tv_introduce1 = null;
    target.tv_introduce2 = null;
    target.img_search = null;
    target.scroll_view = null;
  }
}
