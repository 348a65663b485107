/*
 * Checks that IncomeProfileActivity shows the owner's balance and delivered-order counts taken
 * from the test server's data.
 */
package com.dorlenia.app.flow.activity;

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

@RunWith(RobolectricTestRunner.class)
public class IncomeProfileActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    @Test
    public void showsTheBalanceAndTheDeliveredOrdersOfTheOwner() throws Exception {
        // Adds one delivered book (status 4) for owner 65 whose advert end time is now, so it
        // counts toward "本月成单 : 1"; the other figures come from the store's existing data.
        store.put("books", "{\"bookId\":6599,\"cpId\":65,\"bookStatus\":4,\"actualValue\":700,\"creatTime\":1,"
                + "\"advertEndTime\":" + System.currentTimeMillis() + "}");
        View root = Robolectric.buildActivity(IncomeProfileActivity.class).setup().get().getWindow().getDecorView();
        // The test waits for the balance text and only then checks the other figures.
        TestServer.idleUntil(() -> Screens.shows(root, "7900元"));
        assertTrue(Screens.shows(root, "4200"));
        assertTrue(Screens.shows(root, "本月成单 : 1"));
        assertTrue(Screens.shows(root, "5单"));
    }
}
