/*
 * Copies eight views from an inflated layout into the matching fields of a
 * FinanceManagementActivity, and clears those fields again on unbind. bind looks up each id in
 * source through the finder. That lookup fails when a required view is absent. It then casts the
 * view to the field's declared type, and unbind sets the same eight fields back to null.
 */
package com.dorlenia.app.advertiser.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlenia.app.R;

public class FinanceManagementActivity$$ViewBinder<T extends FinanceManagementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is used by the cast on the next
        // line before the variable is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.ll_apply_now, "field 'll_apply_now'");
        target.ll_apply_now = finder.castView(view, R.id.ll_apply_now, "field 'll_apply_now'");
        view = finder.findRequiredView(source, R.id.btn_update, "field 'btn_update'");
        target.btn_update = finder.castView(view, R.id.btn_update, "field 'btn_update'");
        view = finder.findRequiredView(source, R.id.withdrawals_record, "field 'withdrawals_record'");
        target.withdrawals_record = finder.castView(view, R.id.withdrawals_record, "field 'withdrawals_record'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
        target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals, "field 'tv_withdrawals'");
        target.tv_withdrawals = finder.castView(view, R.id.tv_withdrawals, "field 'tv_withdrawals'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'");
        target.tv_bank_name = finder.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'");
        view = finder.findRequiredView(source, R.id.tv_bank_number, "field 'tv_bank_number'");
        target.tv_bank_number = finder.castView(view, R.id.tv_bank_number, "field 'tv_bank_number'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the target keeps no references to the
        // layout's views after unbinding.
        target.ll_apply_now = null;
        target.btn_update = null;
        target.withdrawals_record = null;
        target.tv_balance = null;
        target.tv_withdrawals = null;
        target.tv_name = null;
        target.tv_bank_name = null;
        target.tv_bank_number = null;
    }
}
