/*
 * Connects the card row holder of the WeChat search list to its seven views: bind finds each one
 * by resource id inside the source view, casts it to the type of the holder field and stores it,
 * and unbind clears all seven fields, so the holder keeps no view references after unbinding.
 */
package com.dorlenia.app.advertiser.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * Description: Butter Knife
 */

public class SearchWeChatAdapter$ItemViewHolder$$ViewBinder<T extends SearchWeChatAdapter.ItemViewHolder> implements
        ButterKnife.ViewBinder<T> {

    /**
     * Each id must exist in the item layout. findRequiredView stops binding with an error naming
     * the field when a view is missing, and castView does the same when the view's type does not
     * match the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;

        view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'mIvVideo'");
        target.mIvVideo = finder.castView(view, R.id.iv_img, "field 'mIvVideo'");

        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");

        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");

        view = (View) finder.findRequiredView(source, R.id.tv_play_num, "field 'tv_play_num'");
        target.tv_play_num = finder.castView(view, R.id.tv_play_num, "field 'tv_play_num'");

        view = (View) finder.findRequiredView(source, R.id.tv_item_type, "field 'tv_item_type'");
        target.tv_item_type = finder.castView(view, R.id.tv_item_type, "field 'tv_item_type'");

        // The card itself is bound last, and the adapter attaches its click handler to this view.
        view = (View) finder.findRequiredView(source, R.id.cv_program, "field 'cv_program'");
        target.cv_program = finder.castView(view, R.id.cv_program, "field 'cv_program'");
    }

    @Override
    public void unbind(T target) {

        target.mIvVideo = null;
        target.tv_title = null;
        target.tv_price = null;
        target.tv_type = null;
        target.tv_play_num = null;
        target.tv_item_type = null;
        target.cv_program = null;
    }
}
