/*
 * Checks that RejectedOrderActivity, opened with order id 6504, shows the stored refusal reason,
 * the refused status, the order type and the order number once they have loaded.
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

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RejectedOrderActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void showsTheRefusedOrderWithItsReason() throws Exception {
        View root = Robolectric.buildActivity(RejectedOrderActivity.class, new Intent().putExtra("id", 6504)).setup().get()
                .getWindow().getDecorView();
        // Waits for the reason text, and checks the remaining texts only after it appears.
        TestServer.idleUntil(() -> Screens.shows(root, "该时段档期已满"));
        assertTrue(Screens.shows(root, "已拒绝"));
        assertTrue(Screens.shows(root, "官广"));
        assertTrue(Screens.shows(root, "BK20170420004"));
    }
}
