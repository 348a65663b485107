/*
 * Connects the ClientVoicesFragment view fields to the views of an inflated layout, and releases
 * them again. bind looks up each resource id in source through the Butter Knife Finder and stores
 * the result in the matching field of target, casting where the field has a narrower type than
 * View. unbind sets every one of those same fields back to null. Both methods must stay in step
 * with the @Bind fields of the fragment: a field added there needs a lookup here and a reset in
 * unbind.
 */
package com.dorlenia.app.dorlenia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.view.ChildListView;

/**
 * Generic over T so the binder also serves subclasses of ClientVoicesFragment. The fields it
 * writes have no access modifier, so the binder has to sit in the fragment's own package.
 */
public class ClientVoicesFragment$$ViewBinder<T extends ClientVoicesFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * All 23 lookups use findRequiredView, so a layout lacking any of these ids makes binding fail
     * with an error naming the field from the description string. The fragment calls
     * ButterKnife.bind(this, view) with its inflated root, which arrives here as source.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries the found view into the castView call or plain
        // assignment that follows.
        View view;

        view = finder.findRequiredView(source, R.id.lv_client_voices, "field 'lv_client_voices'");
        // castView checks the found view against the field's declared type, here ChildListView. A
        // layout that uses another widget class for this id therefore fails at bind time rather
        // than when the fragment first uses the field.
        target.lv_client_voices = finder.castView(view, R.id.lv_client_voices, "field 'lv_client_voices'");
        view = finder.findRequiredView(source, R.id.ly_user_talk, "field 'ly_user_talk'");
        target.ly_user_talk = finder.castView(view, R.id.ly_user_talk, "field 'ly_user_talk'");
        view = finder.findRequiredView(source, R.id.tv_user_talk, "field 'tv_user_talk'");
        target.tv_user_talk = finder.castView(view, R.id.tv_user_talk, "field 'tv_user_talk'");
        view = finder.findRequiredView(source, R.id.view_user_talk, "field 'view_user_talk'");
        // view_user_talk is declared as a plain View, so it needs no cast. The same holds for
        // view_factory_answer, view_just and view_publish.
        target.view_user_talk = view;
        view = finder.findRequiredView(source, R.id.ly_factory_answer, "field 'ly_factory_answer'");
        target.ly_factory_answer = finder.castView(view, R.id.ly_factory_answer, "field 'ly_factory_answer'");
        view = finder.findRequiredView(source, R.id.tv_factory_answer, "field 'tv_factory_answer'");
        target.tv_factory_answer = finder.castView(view, R.id.tv_factory_answer, "field 'tv_factory_answer'");
        view = finder.findRequiredView(source, R.id.view_factory_answer, "field 'view_factory_answer'");
        target.view_factory_answer = view;
        view = finder.findRequiredView(source, R.id.ly_just, "field 'ly_just'");
        target.ly_just = finder.castView(view, R.id.ly_just, "field 'ly_just'");
        view = finder.findRequiredView(source, R.id.tv_just, "field 'tv_just'");
        target.tv_just = finder.castView(view, R.id.tv_just, "field 'tv_just'");
        view = finder.findRequiredView(source, R.id.view_just, "field 'view_just'");
        target.view_just = view;
        view = finder.findRequiredView(source, R.id.ly_publish, "field 'ly_publish'");
        target.ly_publish = finder.castView(view, R.id.ly_publish, "field 'ly_publish'");
        view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
        target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
        view = finder.findRequiredView(source, R.id.view_publish, "field 'view_publish'");
        target.view_publish = view;
        view = finder.findRequiredView(source, R.id.rv_condition_list, "field 'rv_condition_list'");
        target.rv_condition_list = finder.castView(view, R.id.rv_condition_list, "field 'rv_condition_list'");
        view = finder.findRequiredView(source, R.id.ly_horizontal_list, "field 'ly_horizontal_list'");
        target.ly_horizontal_list = finder.castView(view, R.id.ly_horizontal_list, "field 'ly_horizontal_list'");
        view = finder.findRequiredView(source, R.id.img_client_voices_one, "field 'img_client_voices_one'");
        target.img_client_voices_one = finder.castView(view, R.id.img_client_voices_one, "field 'img_client_voices_one'");
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tv_sort'");
        target.tv_sort = finder.castView(view, R.id.tv_sort, "field 'tv_sort'");
        view = finder.findRequiredView(source, R.id.ll_sort, "field 'll_sort'");
        target.ll_sort = finder.castView(view, R.id.ll_sort, "field 'll_sort'");
        view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen'");
        target.iv_screen = finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
        target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
        view = finder.findRequiredView(source, R.id.text_left, "field 'text_left'");
        target.text_left = finder.castView(view, R.id.text_left, "field 'text_left'");
        view = finder.findRequiredView(source, R.id.img_client_voices_two, "field 'img_client_voices_two'");
        target.img_client_voices_two = finder.castView(view, R.id.img_client_voices_two, "field 'img_client_voices_two'");
        view = finder.findRequiredView(source, R.id.listview_scrollView, "field 'listview_scrollView'");
        // Last binding: the pull-to-refresh container that the fragment configures for bottom
        // paging right after binding.
        target.listview_scrollView = finder.castView(view, R.id.listview_scrollView, "field 'listview_scrollView'");
    }

    /**
     * Clearing every bound field drops the references to the old view tree, so nothing keeps those
     * views reachable through the fragment once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.lv_client_voices = null;
        target.ly_user_talk = null;
        target.tv_user_talk = null;
        target.view_user_talk = null;
        target.ly_factory_answer = null;
        target.tv_factory_answer = null;
        target.view_factory_answer = null;
        target.ly_just = null;
        target.tv_just = null;
        target.view_just = null;
        target.ly_publish = null;
        target.tv_publish = null;
        target.view_publish = null;
        target.rv_condition_list = null;
        target.ly_horizontal_list = null;
        target.img_client_voices_one = null;
        target.tv_sort = null;
        target.ll_sort = null;
        target.iv_screen = null;
        target.tv_no_data = null;
        target.text_left = null;
        target.img_client_voices_two = null;
        target.listview_scrollView = null;
    }
}
