/*
 * Opens the video programme detail for seeded programme 99 and its sales record, then waits for
 * each section in turn: the masked contact phone, the past-episode list, the five-second price and
 * the audience sex. Confirming the order must start VideoPlaceOrderActivity. The intent must carry
 * the programme as a serialized VideoSurveyData and the chosen dates as text. A second test asks
 * for an id not seeded here and expects a failure toast.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.advertiser.bean.VideoSurveyData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// tall enough to show every section of the page
@Config(qualifiers = "h3000dp")
public class ProgramVideoDetailActivityTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        store.put("market_programs", "{\"id\":99,\"progLeiXing\":34,\"progName\":\"详情视频\",\"cpId\":65,\"minPay\":100,\"maxPay\":500,"
                + "\"stage\":2,\"sex\":43,\"prices\":[{\"isStOrEnd\":1,\"fivePay\":111,\"tenPay\":222,\"fifteenPay\":333,\"twentyPay\":444}],"
                + "\"playbacks\":[{\"beforeprogid\":1,\"imageurl\":\"\",\"videotitle\":\"往期第一期\"}]}");
        store.put("market_sales", "{\"progId\":99,\"progLeiXing\":34,\"cpId\":65,\"progName\":\"详情视频\",\"mp\":\"13912345678\","
                + "\"creatTime\":\"2017-05-01\",\"weekStageList\":[]}");
    }

    @Test
    public void showsTheProgrammeAndOrdersItsDates() throws Exception {
        Intent intent = new Intent().putExtra("videoId", 99);
        ProgramVideoDetailActivity activity = Robolectric.buildActivity(ProgramVideoDetailActivity.class, intent).setup().get();
        View root = Market.root(activity);
        // The sales phone 13912345678 is shown with its middle four digits masked, as 139XXXX5678.
        Market.waitFor(activity, "139XXXX5678");
        Market.waitFor(activity, "往期第一期");
        // fivePay 111 from the single prices entry is shown with one decimal place, as 111.0.
        Market.waitFor(activity, "5秒：111.0元");
        Market.waitFor(activity, "适宜投放人群性别：女士");
        assertTrue(Screens.shows(root, "详情视频"));
        // minPay 100 appears with one decimal place and maxPay 500 without one, joined by a
        // full-width tilde.
        assertTrue(Screens.shows(root, "100.0～500"));

        Screens.click(root, "确认下单");
        // The order screen starts only after a server round trip, so the test waits until
        // Robolectric has recorded a started activity.
        Market.waitFor(activity, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = Screens.started(activity, VideoPlaceOrderActivity.class);
        assertEquals("详情视频", ((VideoSurveyData) order.getSerializableExtra("videoData")).getProgName());
        // dateResult is checked only for a startDate key, not for particular dates.
        assertTrue(order.getStringExtra("dateResult").contains("startDate"));
    }

    @Test
    public void anUnknownProgrammeSaysSo() throws Exception {
        Robolectric.buildActivity(ProgramVideoDetailActivity.class, new Intent().putExtra("videoId", 12345)).setup();
        Market.waitForToast("获取节目概况失败");
    }
}
