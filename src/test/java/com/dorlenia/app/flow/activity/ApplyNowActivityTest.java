/*
 * Robolectric tests for the withdrawal page, opened with account 65 and a balance of 4200.0
 * against the fake server. The amount field limits what may be typed to the range from 1 to the
 * balance. A valid amount is sent, taken from the store's balance and recorded as a withdrawal. A
 * server that holds less than asked refuses it and the page stays open.
 */
package com.dorlenia.app.flow.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Started by the advertiser's FinanceManagementActivity with the account's financialid and balance. */
@RunWith(RobolectricTestRunner.class)
public class ApplyNowActivityTest {

    private Store store;
    private Activity activity;
    private EditText money;

    @Before
    public void setUp() {
        store = TestServer.start();
        // The balance extra is what the field's upper limit is based on; the server checks its own
        // financials row.
        activity = Robolectric.buildActivity(ApplyNowActivity.class,
                new Intent().putExtra("financialid", "65").putExtra("balance", 4200.0)).setup().get();
        money = activity.findViewById(R.id.tv_money_text);
    }

    @Test
    public void aWithdrawalIsTakenFromTheBalanceAndRecorded() throws Exception {
        money.setText("500");
        Screens.click(activity.getWindow().getDecorView(), "立即提现");
        TestServer.idleUntil(activity::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // 4200 minus the 500 withdrawn leaves 3700 in the store.
        assertEquals(3700.0, Double.parseDouble(Store.text(store.find("financials", "financialid", "65"), "balance")), 0);
        // The count of 2 for account 65 includes the withdrawal just made.
        assertEquals(2, store.where("withdrawals", "salorcpid", "65").size());
    }

    @Test
    public void theAmountStaysBetweenOneAndTheBalance() {
        View root = activity.getWindow().getDecorView();
        Screens.click(root, "立即提现");
        // An empty amount is refused before anything is sent.
        assertEquals("最少不能少于1元", ShadowToast.getTextOfLatestToast());
        money.setText(".");
        // The toast is reset so the next assertion sees a new toast, not the one left from the
        // empty field.
        ShadowToast.reset();
        Screens.click(root, "立即提现");
        assertEquals("最少不能少于1元", ShadowToast.getTextOfLatestToast());
        money.setText("0.5");
        // The field corrects typed values at once: 0.5 is raised to 1 and 5000 is cut to the
        // balance, shown as 4200.0.
        assertEquals("1", money.getText().toString());
        money.setText("5000");
        assertEquals("4200.0", money.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theServerRefusesMoreThanTheAccountHolds() throws Exception {
        // The store's balance drops to 100 while the page still believes 4200, so the 500 passes
        // the page's check and only the server refuses it.
        store.find("financials", "financialid", "65").addProperty("balance", 100);
        money.setText("500");
        Screens.click(activity.getWindow().getDecorView(), "立即提现");
        TestServer.idleUntil(() -> "提现失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
