/*
 * Finds the required ViewPager with id vp_cp_list in the source view and assigns it to the
 * fragment's vp_cp_list field; unbind sets that field back to null.
 */
package com.dorlenia.app.advertiser.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class CPListFragment$$ViewBinder<T extends CPListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws if the layout has no view with this id.
        view = (View) finder.findRequiredView(source, R.id.vp_cp_list, "field 'vp_cp_list'");
        target.vp_cp_list = (ViewPager) finder.castView(view, R.id.vp_cp_list, "field 'vp_cp_list'");
    }

    @Override
    public void unbind(T target) {
        target.vp_cp_list = null;
    }
}
