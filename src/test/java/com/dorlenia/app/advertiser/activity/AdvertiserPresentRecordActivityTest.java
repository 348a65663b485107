/*
 * Checks that the withdrawal record screen lists only the withdrawals of the financial account id
 * it is given, showing trade numbers, amounts and status texts.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertiserPresentRecordActivityTest {

    @Test
    public void listsTheWithdrawalsOfTheAccountItIsGiven() throws Exception {
        Store store = TestServer.start();
        store.put("withdrawals", "{\"financialid\":17,\"salorcpid\":25,\"withdrawpay\":300,\"tradeno\":\"TX-T-1\",\"creattime\":1493700000000,\"status\":0}");
        store.put("withdrawals", "{\"financialid\":17,\"salorcpid\":25,\"withdrawpay\":45.5,\"tradeno\":\"TX-T-2\",\"creattime\":1493800000000,\"status\":1}");
        // This record belongs to account 18, so it must not appear for account 17.
        store.put("withdrawals", "{\"financialid\":18,\"salorcpid\":25,\"withdrawpay\":99,\"tradeno\":\"TX-T-3\",\"creattime\":1493800000000,\"status\":1}");

        // The account id is passed as a string extra.
        Intent intent = new Intent().putExtra("financialid", "17");
        AdvertiserPresentRecordActivity activity = Robolectric.buildActivity(AdvertiserPresentRecordActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The list fills from the server's answer, so the test waits for the first trade number
        // before checking the rest.
        TestServer.idleUntil(() -> Screens.shows(root, "TX-T-1"));
        assertTrue(Screens.shows(root, "提现记录"));
        // The amount 300 shows as 300.0. The two listed records have statuses 0 and 1, and both
        // 已完成 and 进行中 must show.
        assertTrue(Screens.shows(root, "300.0"));
        assertTrue(Screens.shows(root, "已完成"));
        assertTrue(Screens.shows(root, "TX-T-2"));
        assertTrue(Screens.shows(root, "进行中"));
        assertFalse(Screens.shows(root, "TX-T-3"));
    }
}
