/*
 * Exercises the My Orders list with two orders for advertiser 25: one at status 1 with an unpaid
 * stage, and one at status 4. The default view must show both, and the pay button must answer that
 * online payment is unsupported. The pending filter must keep only the first order. Tapping that
 * order must start WeChatOrderDetailActivity with its id, 301, as an int extra.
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
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// tall enough to show the newest orders
@Config(qualifiers = "h2000dp")
public class MyOrderActivityTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        // Creation times far beyond any other seeded order make these two the newest, with 301 one
        // millisecond newer than 302.
        store.put("books", "{\"bookId\":301,\"bookNo\":\"B301\",\"bookStatus\":1,\"salecpId\":25,\"cpId\":65,\"progLeiXing\":35,"
                + "\"progName\":\"待付款的节目\",\"sumMoney\":500,\"creatTime\":9999999999002,\"bookStage\":"
                + "[{\"starDate\":\"2027-06-07\",\"endDate\":\"2027-06-13\",\"pay\":500,\"stageStatus\":0}]}");
        store.put("books", "{\"bookId\":302,\"bookNo\":\"B302\",\"bookStatus\":4,\"salecpId\":25,\"cpId\":65,\"progLeiXing\":36,"
                + "\"progName\":\"已完成的节目\",\"sumMoney\":300,\"sum\":1,\"creatTime\":9999999999001,\"bookStage\":[{\"pay\":300,\"stageStatus\":3}]}");
    }

    @Test
    public void listsTheOrdersByStatusAndOpensTheirDetails() throws Exception {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View root = Market.root(activity);
        Market.waitFor(activity, "待付款的节目");
        assertTrue(Screens.shows(root, "已完成的节目"));

        Screens.click(root, "去付款");
        Market.waitForToast("暂不支持在线支付");

        Screens.click(root, "待付款");
        // The filter result comes from the server, so the wait holds until the first order shows
        // and the finished one has gone.
        Market.waitFor(activity, () -> Screens.shows(root, "待付款的节目") && !Screens.shows(root, "已完成的节目"));

        Screens.click(root, "待付款的节目");
        Intent detail = Screens.started(activity, WeChatOrderDetailActivity.class);
        // getIntExtra falls back to 0, so a missing or differently typed extra fails this assert.
        assertEquals(301, detail.getIntExtra("id", 0));
    }
}
