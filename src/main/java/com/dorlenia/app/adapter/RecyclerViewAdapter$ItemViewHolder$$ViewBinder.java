/*
 * Fills a daily-item holder's eight fields: the tag, title and view-count texts, three images, the
 * outer row layout and the layout around the first image. bind looks each one up in the item view
 * by id and casts it to the field's declared type; unbind nulls all eight.
 */
package com.dorlenia.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorlenia.app.R;

public class RecyclerViewAdapter$ItemViewHolder$$ViewBinder<T extends RecyclerViewAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_homefragment_tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.item_homefragment_tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.item_homefragment_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.item_homefragment_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.item_homefragment_iv1, "field 'mIv1'");
    target.mIv1 = finder.castView(view, R.id.item_homefragment_iv1, "field 'mIv1'");
    view = finder.findRequiredView(source, R.id.item_homefragment_iv2, "field 'mIv2'");
    target.mIv2 = finder.castView(view, R.id.item_homefragment_iv2, "field 'mIv2'");
    view = finder.findRequiredView(source, R.id.item_homefragment_iv3, "field 'mIv3'");
    target.mIv3 = finder.castView(view, R.id.item_homefragment_iv3, "field 'mIv3'");
    // mLayout must be a LinearLayout and mLayoutIv1 a RelativeLayout in the layout file, or the
    // cast step throws; the adapter resizes mLayout and attaches the row click handler to it.
    view = finder.findRequiredView(source, R.id.item_homefragment_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.item_homefragment_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.item_homefragment_layout_iv1, "field 'mLayoutIv1'");
    target.mLayoutIv1 = finder.castView(view, R.id.item_homefragment_layout_iv1, "field 'mLayoutIv1'");
    // The id ending in tv_view feeds mTvNumView, which the adapter fills with the entry's view
    // total.
    view = finder.findRequiredView(source, R.id.item_homefragment_tv_view, "field 'mTvNumView'");
    target.mTvNumView = finder.castView(view, R.id.item_homefragment_tv_view, "field 'mTvNumView'");
  }

  @Override public void unbind(T target) {
    target.mTvTag = null;
    target.mTvTitle = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mLayout = null;
    target.mLayoutIv1 = null;
    target.mTvNumView = null;
  }
}
