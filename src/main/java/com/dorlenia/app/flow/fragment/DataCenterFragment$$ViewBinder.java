/*
 * Binds the two view fields of DataCenterFragment. bind looks up each view by id in source and
 * casts it into its field, and unbind sets both back to null. ButterKnife.bind in onCreateView
 * runs bind, so the fields are usable only after that call.
 */
package com.dorlenia.app.flow.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class DataCenterFragment$$ViewBinder<T extends DataCenterFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {

        View view;
        // findRequiredView fails instead of returning null when the layout lacks the id.
        view = (View) finder.findRequiredView(source, R.id.lv_data_center, "field 'lv_data_center'");
        target.lv_data_center = (ListView) finder.castView(view, R.id.lv_data_center, "field 'lv_data_center'");

        view = (View) finder.findRequiredView(source, R.id.fragement_data_center_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.fragement_data_center_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target)
    {


        target.lv_data_center = null;
        target.mSwipeRefreshLayout = null;
    }
}
