/*
 * Checks the home tab inside AdvertiserMainActivity. It lists hot programs and CPs from the
 * server, and each entry opens its detail screen with the right id. 更多节目 switches the shown tab to
 * the program list. setUp stores one CP and one program, both with hot set to true, linked by cpId
 * 90.
 */
package com.dorlenia.app.advertiser.fragment;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.advertiser.activity.AdvertiserMainActivity;
import com.dorlenia.app.advertiser.activity.CPDetailActivity;
import com.dorlenia.app.advertiser.activity.ProgramWeiboDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** The home tab in its host, AdvertiserMainActivity, which opens on it. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiserHomeFragmentTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        store.put("cps", "{\"cpId\":90,\"cpChannel\":\"测试频道\",\"cpIntro\":\"测试简介\",\"cpType\":41,\"level\":\"74\",\"booknum\":5,\"hot\":true}");
        store.put("market_programs", "{\"id\":91,\"progLeiXing\":36,\"progName\":\"测试微博节目\",\"cpId\":90,\"pay\":99,\"minPay\":99,\"hot\":true}");
    }

    @Test
    public void showsTheHotProgramsAndCPsAndOpensThem() throws Exception {
        AdvertiserMainActivity activity = Robolectric.buildActivity(AdvertiserMainActivity.class).setup().get();
        // Both lists load separately, so the test waits for an entry from each.
        Market.waitFor(activity, "测试微博节目");
        Market.waitFor(activity, "测试简介");
        View root = Market.root(activity);

        Screens.click(root, "测试微博节目");
        Intent detail = Screens.started(activity, ProgramWeiboDetailActivity.class);
        // The default of 0 makes a missing videoId extra fail against 91.
        assertEquals(91, detail.getIntExtra("videoId", 0));

        Screens.click(root, "测试简介");
        Intent cp = Screens.started(activity, CPDetailActivity.class);
        // The CP detail is given cpId 90, the id of the stored CP row.
        assertEquals(90, cp.getIntExtra("cpId", 0));

        Screens.click(root, "更多节目");
        // 更多节目 switches tabs rather than starting a new activity.
        assertEquals(ProgramListFragment.class, Screens.shownTab(activity).getClass());
    }
}
