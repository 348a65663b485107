/*
 * Drives the finance screen for advertiser 25 through a server-backed withdrawal, and checks the
 * case with no bank record. The first test replaces that advertiser's financial record with one
 * holding a balance of 2000 and withdraws 500 through ApplyNowActivity. It then cycles the first
 * activity's lifecycle and expects 500 in progress and 1500 remaining. The second test only
 * removes the record and expects a toast asking for bank card details.
 */
package com.dorlenia.app.advertiser.activity;

import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.flow.activity.ApplyNowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FinanceManagementActivityTest {

    @Test
    public void aWithdrawalReachesTheServerAndShowsOnTheNextRead() throws Exception {
        Store store = TestServer.start();
        // find locates the seeded record by salorcpid 25 and remove deletes it, so the record put
        // next is the only one the screen can read for this advertiser.
        store.remove("financials", store.find("financials", "salorcpid", "25"));
        store.put("financials", "{\"financialid\":17,\"salorcpid\":25,\"iscporsalecp\":1,\"balance\":2000,"
                + "\"bankaccount\":\"6222-T-17\",\"bank\":\"测试银行\",\"bankname\":\"测试户名\"}");
        store.put("books", "{\"bookId\":901,\"progName\":\"测试节目甲\",\"bookStatus\":4,\"salecpId\":25,\"sumMoney\":1500,"
                + "\"creatTime\":1493610000000}");

        // A controller is kept rather than a bare activity because the test later drives pause,
        // stop, restart, start and resume on this same instance.
        ActivityController<FinanceManagementActivity> controller = Robolectric.buildActivity(FinanceManagementActivity.class).setup();
        FinanceManagementActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The wait covers the bank account, the order and the zero in-progress total, so every
        // part of the screen has loaded before the asserts.
        TestServer.idleUntil(() -> Screens.shows(root, "6222-T-17") && Screens.shows(root, "测试节目甲")
                && Screens.shows(root, "提现中：0"));
        assertTrue(Screens.shows(root, "测试银行"));
        assertTrue(Screens.shows(root, "2000"));

        root.findViewById(R.id.ll_apply_now).performClick();
        ApplyNowActivity applyNow = Screens.next(activity, ApplyNowActivity.class);
        ((EditText) applyNow.findViewById(R.id.tv_money_text)).setText("500");
        applyNow.findViewById(R.id.button2).performClick();
        // The apply screen finishing is the signal that its withdrawal request has been handled.
        TestServer.idleUntil(applyNow::isFinishing);

        // After the restart cycle the screen must show fresh totals: 2000 minus the 500 withdrawn
        // leaves 1500, with 500 shown as in progress.
        controller.pause().stop().restart().start().resume();
        TestServer.idleUntil(() -> Screens.shows(root, "提现中：500") && Screens.shows(root, "1500"));

        Screens.click(root, "提现记录");
        // The record screen receives the financial id as the string "17", not as an int.
        assertEquals("17", Screens.started(activity, AdvertiserPresentRecordActivity.class).getStringExtra("financialid"));
    }

    @Test
    public void withoutABankCardItAsksForOne() throws Exception {
        Store store = TestServer.start();
        store.remove("financials", store.find("financials", "salorcpid", "25"));
        Robolectric.setupActivity(FinanceManagementActivity.class);
        TestServer.idleUntil(() -> "请完善银行卡信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
