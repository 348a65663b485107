/*
 * Checks that PresentRecordActivity, given financialid "65" as a string extra, lists the account's
 * withdrawals from the test server. The list includes one withdrawal added here and one already in
 * the store.
 */
package com.dorlenia.app.flow.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertTrue;

/** Nothing starts it: opened by an explicit Intent with the account's financialid. */
@RunWith(RobolectricTestRunner.class)
public class PresentRecordActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    @Test
    public void listsTheWithdrawalsOfTheAccount() throws Exception {
        // The added withdrawal of 350 is checked below as "350.0", so the amount is shown as a
        // decimal number.
        store.put("withdrawals", "{\"financialid\":65,\"salorcpid\":65,\"withdrawpay\":350,\"tradeno\":\"TX2017050900021\","
                + "\"creattime\":1494300000000,\"status\":1}");
        View root = Robolectric.buildActivity(PresentRecordActivity.class, new Intent().putExtra("financialid", "65")).setup().get()
                .getWindow().getDecorView();
        // The test waits for the added trade number and checks the rest of the list only after it
        // appears.
        TestServer.idleUntil(() -> Screens.shows(root, "TX2017050900021"));
        assertTrue(Screens.shows(root, "350.0"));
        assertTrue(Screens.shows(root, "TX2017042500007"));
        assertTrue(Screens.shows(root, "1000.0"));
    }
}
