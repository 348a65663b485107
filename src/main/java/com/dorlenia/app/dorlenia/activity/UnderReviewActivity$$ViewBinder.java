/*
 * ButterKnife binder that fills UnderReviewActivity's five @Bind fields from the layout and clears
 * them again. bind looks up each id in source and casts the found view to the field's declared
 * type. unbind reverses this by nulling the same fields.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class UnderReviewActivity$$ViewBinder<T extends UnderReviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, putting the quoted field text in its
        // message, so a layout lacking any of these five views fails at bind time rather than
        // later.
        view = finder.findRequiredView(source, R.id.tv_times, "field 'tv_times'");
        target.tv_times = finder.castView(view, R.id.tv_times, "field 'tv_times'");
        view = finder.findRequiredView(source, R.id.checkbox_tong_guo, "field 'checkbox_tong_guo'");
        target.checkbox_tong_guo = finder.castView(view, R.id.checkbox_tong_guo, "field 'checkbox_tong_guo'");
        view = finder.findRequiredView(source, R.id.checkbox_bo_hui, "field 'checkbox_bo_hui'");
        target.checkbox_bo_hui = finder.castView(view, R.id.checkbox_bo_hui, "field 'checkbox_bo_hui'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
        target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
        view = finder.findRequiredView(source, R.id.et_yi_jian, "field 'et_yi_jian'");
        target.et_yi_jian = finder.castView(view, R.id.et_yi_jian, "field 'et_yi_jian'");
    }

    @Override public void unbind(T target) {
        target.tv_times = null;
        target.checkbox_tong_guo = null;
        target.checkbox_bo_hui = null;
        target.btn_save = null;
        target.et_yi_jian = null;
    }
}
