/*
 * Opens the banner programme detail directly with videoId 94, a seeded programme of type 37 priced
 * at 1500, and checks its name and price. The by-day button must start SubscribePlaceOrderActivity
 * with isGuanGuang set to the string "1". The by-period button must start
 * ServicePlaceOrderActivity.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProgramGuanGuangDetailActivityTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        store.put("market_programs", "{\"id\":94,\"progLeiXing\":37,\"wechatType\":72,\"progName\":\"测试横幅\",\"cpId\":67,\"pay\":1500}");
    }

    @Test
    public void showsTheBannerAndOrdersItByDayOrByWeek() throws Exception {
        // Nothing in the app opens this screen (the lists open a banner programme in the WeChat
        // detail), so it is opened with the extra its code reads.
        ProgramGuanGuangDetailActivity activity = Robolectric.buildActivity(ProgramGuanGuangDetailActivity.class,
                new Intent().putExtra("videoId", 94)).setup().get();
        View root = Market.root(activity);
        Market.waitFor(activity, "测试横幅");
        // The integer pay 1500 is shown with one decimal place, as 1500.0.
        assertTrue(Screens.shows(root, "1500.0"));

        Screens.click(root, "按天下单");
        Intent byDay = Screens.started(activity, SubscribePlaceOrderActivity.class);
        // isGuanGuang is read as a string extra, so "1" is compared rather than an int.
        assertEquals("1", byDay.getStringExtra("isGuanGuang"));

        Screens.click(root, "按期下单");
        // Both buttons are clicked on the same detail instance; the first started intent is
        // consumed before the second click.
        Screens.started(activity, ServicePlaceOrderActivity.class);
    }
}
