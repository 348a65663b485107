/*
 * Opens the detail screen for CP 98, seeded with one programme and one sales entry. It checks the
 * channel, level letter, fan count, price range, masked buyer phone and week stage, then that the
 * programme's price opens its video detail. An unknown CP id gets a failure toast, after which
 * tapping its video image starts nothing.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// tall enough to show the sales history under the programmes
@Config(qualifiers = "h2000dp")
public class CPDetailActivityTest {

    @Before
    public void setUp() {
        // The programme and the sale are both tied to cpId 98, so the detail screen lists them.
        Store store = TestServer.start();
        store.put("cps", "{\"cpId\":98,\"cpChannel\":\"详情频道\",\"cpIntro\":\"频道简介\",\"cpType\":41,\"level\":\"75\",\"funsnum\":\"1234\"}");
        store.put("market_programs", "{\"id\":99,\"progLeiXing\":34,\"progName\":\"详情视频\",\"cpId\":98,\"minPay\":100,\"maxPay\":500}");
        store.put("market_sales", "{\"progId\":99,\"progLeiXing\":34,\"cpId\":98,\"progName\":\"详情视频\",\"mp\":\"13912345678\","
                + "\"creatTime\":\"2017-05-01\",\"weekStageList\":[{\"starDate\":\"2017-05-08\",\"endDate\":\"2017-05-14\",\"data\":[]}]}");
    }

    @Test
    public void showsTheCPItsProgrammesAndItsSales() throws Exception {
        Intent intent = new Intent().putExtra("cpId", 98);
        CPDetailActivity activity = Robolectric.buildActivity(CPDetailActivity.class, intent).setup().get();
        View root = Market.root(activity);
        // The phone 13912345678 shows masked as 139XXXX5678, keeping the first three and last four
        // digits.
        Market.waitFor(activity, "139XXXX5678");
        // minPay 100 shows as 100.0元/期, and with maxPay 500 the range reads 100.0~500.0元.
        Market.waitFor(activity, "100.0元/期");
        Market.waitFor(activity, "目前粉丝数： 1234");
        assertTrue(Screens.shows(root, "详情频道"));
        // The stored level 75 must show as the letter A.
        assertTrue(Screens.shows(root, "A"));
        assertTrue(Screens.shows(root, "节目价格区间： 100.0~500.0元"));
        // The week stage's start and end show as month and day only, joined by ~ and ended by ；.
        assertTrue(Screens.shows(root, "05-08~05-14；"));

        Screens.click(root, "100.0元/期");
        Screens.started(activity, ProgramVideoDetailActivity.class);
    }

    @Test
    public void anUnknownCPSaysSoAndItsVideoImagePlaysNothing() throws Exception {
        // CP 12345 is not in the store, so the detail request fails.
        CPDetailActivity activity = Robolectric.buildActivity(CPDetailActivity.class, new Intent().putExtra("cpId", 12345)).setup().get();
        Market.waitForToast("获取CP详细失败");
        activity.findViewById(R.id.rriv_video_img).performClick();
        // With no CP loaded, tapping the video image must not start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
