/*
 * Binds three views of a ProgramListFragment from its layout. bind looks each one up by id through
 * the ButterKnife finder and casts it into the matching field of the target, and unbind clears
 * those same fields.
 */
package com.dorlenia.app.advertiser.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class ProgramListFragment$$ViewBinder<T extends ProgramListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field when the id is missing from
        // the layout, so a layout lacking any of these three ids cannot be bound.
        view = finder.findRequiredView(source, R.id.vp_play_list, "field 'vp_play_list'");
        target.vp_play_list = finder.castView(view, R.id.vp_play_list, "field 'vp_play_list'");

        view = finder.findRequiredView(source, R.id.btn_reset_custom, "field 'btn_reset_custom'");
        target.btn_reset_custom = finder.castView(view, R.id.btn_reset_custom, "field 'btn_reset_custom'");

        view = finder.findRequiredView(source, R.id.btn_complete_custom, "field 'btn_complete_custom'");
        target.btn_complete_custom = finder.castView(view, R.id.btn_complete_custom, "field 'btn_complete_custom'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the old view tree.
        target.vp_play_list = null;
        target.btn_reset_custom = null;
        target.btn_complete_custom = null;
    }
}
