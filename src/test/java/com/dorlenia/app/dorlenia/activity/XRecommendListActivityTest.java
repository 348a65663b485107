/*
 * A Robolectric test that opens MainActivity on the X tab through Tabs and waits for the
 * recommendation section. It taps 更多, follows into the list page and checks that the seeded
 * recommendation 3 is listed beside the store's other rows. Tapping that row must start the detail
 * page with id 3.
 */
package com.dorlenia.app.dorlenia.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.dorlenia.fragment.Tabs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen qualifier lets every row be laid out, so text lookups find rows that would
 * otherwise sit off screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class XRecommendListActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        // The added row has an empty pic_id, and it must still be listed.
        store.put("x_recommends", "{\"id\":\"3\",\"title\":\"出行装备\",\"introduce\":\"通勤和旅行\",\"pic_id\":\"\"}");
    }

    @Test
    public void listsTheRecommendationsTheXHallPassesAndOpensOne() throws Exception {
        FragmentActivity hall = Tabs.open(1);
        Market.waitFor(hall, "生活好物");
        Screens.click(Market.root(hall), "更多");
        XRecommendListActivity list = Screens.next(hall, XRecommendListActivity.class);
        View root = Market.root(list);
        // The list loads from the server, so the test waits for the new row before checking the
        // rows the store already held.
        Market.waitFor(list, "出行装备");
        assertTrue(Screens.shows(root, "数码新品"));
        assertTrue(Screens.shows(root, "让日子更舒服的小物件"));

        Screens.click(root, "出行装备");
        // The detail page receives only the recommendation's id as a string extra.
        assertEquals("3", Screens.started(list, XRecommendListDetailActivity.class).getStringExtra("id"));
    }
}
