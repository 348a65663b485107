/*
 * Attaches six views from the order detail layout to the activity's fields, and detaches them
 * again. bind finds each view by id in the given source, casts it to the field's type and stores
 * it on the target. unbind sets those same six fields back to null.
 */
package com.dorlenia.app.advertiser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class VideoOrderDetailActivity$$ViewBinder<T extends VideoOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only names the field in the error ButterKnife raises when a
        // required view cannot be found in the source.
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
        target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");

        view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
        target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");

        view = finder.findRequiredView(source, R.id.tv_name_text, "field 'tv_name_text'");
        target.tv_name_text = finder.castView(view, R.id.tv_name_text, "field 'tv_name_text'");

        view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'");
        target.tv_introduce = finder.castView(view, R.id.tv_introduce, "field 'tv_introduce'");

        view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
        target.tv_order_money = finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");

        view = finder.findRequiredView(source, R.id.tv_actual_money, "field 'tv_actual_money'");
        target.tv_actual_money = finder.castView(view, R.id.tv_actual_money, "field 'tv_actual_money'");

    }

    @Override
    public void unbind(T target) {
        // Every field that bind filled is cleared here, so the activity keeps no view references
        // after unbinding.
        target.tv_order_no = null;
        target.iv_image = null;
        target.tv_name_text = null;
        target.tv_introduce = null;
        target.tv_order_money = null;
        target.tv_actual_money = null;
    }


}
