/*
 * Connects the footer row holder of the WeChat search list to its views: bind looks up the
 * progress bar, the status text and the outer linear layout by resource id inside the source and
 * stores each one on the holder, cast to the field's type, and unbind sets the same three fields
 * back to null.
 */
package com.dorlenia.app.advertiser.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * Description: Butter Knife
 */

public class SearchWeChatAdapter$FootViewHolder$$ViewBinder<T extends SearchWeChatAdapter.FootViewHolder> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;

        // findRequiredView stops with an error that quotes the given field text if this id is not
        // in the inflated footer layout.
        view = (View) finder.findRequiredView(source, R.id.footer_homefragment_progressBar_load, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.footer_homefragment_progressBar_load, "field 'mProgressBar'");

        view = (View) finder.findRequiredView(source, R.id.footer_homefragment_tv_load, "field 'mTvLoad'");
        target.mTvLoad = finder.castView(view, R.id.footer_homefragment_tv_load, "field 'mTvLoad'");

        view = (View) finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
        target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    }

    @Override
    public void unbind(T target) {

        target.mProgressBar = null;
        target.mTvLoad = null;
        target.ll_layout = null;
    }
}
