/*
 * Binds the detail screen's views into its activity for ButterKnife. bind looks up fourteen views
 * by resource id in the given source, casts each one to its field's type, and stores it directly
 * in the activity's package-visible fields. unbind sets those same fields back to null. The title
 * bar field is not handled here; it is injected separately.
 */
package com.dorlenia.app.dorlenia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

/**
 * T may be AuditedDetailActivity or a subclass, since every assignment only touches fields
 * declared in AuditedDetailActivity.
 */
public class AuditedDetailActivity$$ViewBinder<T extends AuditedDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in two steps: findRequiredView fails, naming the quoted field, when the id
   * is absent from source, and castView then checks the found view against the field's type. The
   * one local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Layout errors surface in declaration order: if ll_vote_layout is missing, binding stops here
    // before any later field is set.
    view = (View) finder.findRequiredView(source, R.id.ll_vote_layout, "field 'll_vote_layout'");
    target.ll_vote_layout = (LinearLayout) finder.castView(view, R.id.ll_vote_layout, "field 'll_vote_layout'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_title_name = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tv_title_name'");
    view = (View) finder.findRequiredView(source, R.id.textView_author, "field 'textView_author'");
    target.textView_author = (TextView) finder.castView(view, R.id.textView_author, "field 'textView_author'");
    view = (View) finder.findRequiredView(source, R.id.tv_biao_qian, "field 'tv_biao_qian'");
    target.tv_biao_qian = (TextView) finder.castView(view, R.id.tv_biao_qian, "field 'tv_biao_qian'");
    view = (View) finder.findRequiredView(source, R.id.tv_put_time, "field 'tv_put_time'");
    target.tv_put_time = (TextView) finder.castView(view, R.id.tv_put_time, "field 'tv_put_time'");
    view = (View) finder.findRequiredView(source, R.id.look_num, "field 'look_num'");
    target.look_num = (TextView) finder.castView(view, R.id.look_num, "field 'look_num'");
    view = (View) finder.findRequiredView(source, R.id.zan_num, "field 'zan_num'");
    target.zan_num = (TextView) finder.castView(view, R.id.zan_num, "field 'zan_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_fen_xiang, "field 'tv_fen_xiang'");
    target.tv_fen_xiang = (TextView) finder.castView(view, R.id.tv_fen_xiang, "field 'tv_fen_xiang'");
    view = (View) finder.findRequiredView(source, R.id.tv_name_content, "field 'tv_name_content'");
    target.tv_name_content = (TextView) finder.castView(view, R.id.tv_name_content, "field 'tv_name_content'");
    view = (View) finder.findRequiredView(source, R.id.img_url, "field 'img_url'");
    target.img_url = (ImageView) finder.castView(view, R.id.img_url, "field 'img_url'");
    // viewMask is declared as a plain View, so the found view is stored without a castView check.
    view = (View) finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewMask = view;
    view = (View) finder.findRequiredView(source, R.id.approval_status, "field 'approval_status'");
    target.approval_status = (TextView) finder.castView(view, R.id.approval_status, "field 'approval_status'");
    view = (View) finder.findRequiredView(source, R.id.tv_audite_name, "field 'tv_audite_name'");
    target.tv_audite_name = (TextView) finder.castView(view, R.id.tv_audite_name, "field 'tv_audite_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_audit_opinion, "field 'tv_audit_opinion'");
    target.tv_audit_opinion = (TextView) finder.castView(view, R.id.tv_audit_opinion, "field 'tv_audit_opinion'");
  }

  /**
   * Clears exactly the fourteen fields that bind fills, in the same order, so the activity no
   * longer refers to its views; any later use of those fields meets null.
   */
  @Override public void unbind(T target) {
    target.ll_vote_layout = null;
    target.tv_title_name = null;
    target.textView_author = null;
    target.tv_biao_qian = null;
    target.tv_put_time = null;
    target.look_num = null;
    target.zan_num = null;
    target.tv_fen_xiang = null;
    target.tv_name_content = null;
    target.img_url = null;
    target.viewMask = null;
    target.approval_status = null;
    target.tv_audite_name = null;
    target.tv_audit_opinion = null;
  }
}
