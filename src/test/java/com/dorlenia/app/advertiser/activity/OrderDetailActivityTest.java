/*
 * Opens each of the three order detail screens the way the order list does, with the order's id as
 * an int extra named id. The three seeded orders belong to advertiser 25 and share status 3. The
 * video order has one five-second opening slot with a video pay-cart id, and the WeChat order has
 * one week with a WeChat pay-cart id. The Weibo order has two posts, the second still at stage
 * status 1. Each test waits for the order number before reading anything else.
 */
package com.dorlenia.app.advertiser.activity;

import android.app.Activity;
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

/** The three order details, each opened as My Orders opens it (the order's id under "id"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderDetailActivityTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        // The asserts expect this stage's values on the slot line: dates 2027-06-07 to 2027-06-13
        // shown as 06-07~06-13, stagenum 1 shown as the first video, isStOrEnd 1 shown as an
        // opening ad, and secondstage 5 shown as 5 seconds.
        store.put("books", "{\"bookId\":401,\"bookNo\":\"B401\",\"bookStatus\":3,\"salecpId\":25,\"cpId\":65,\"progLeiXing\":34,"
                + "\"progName\":\"视频订单\",\"promoRequire\":\"片头口播\",\"sumMoney\":111,\"actualValue\":111,\"bookStage\":"
                + "[{\"starDate\":\"2027-06-07\",\"endDate\":\"2027-06-13\",\"stagenum\":\"1\",\"isStOrEnd\":1,\"secondstage\":\"5\","
                + "\"pay\":111,\"stageStatus\":3,\"videopaycartId\":9}]}");
        store.put("books", "{\"bookId\":402,\"bookNo\":\"B402\",\"bookStatus\":3,\"salecpId\":25,\"cpId\":66,\"progLeiXing\":35,"
                + "\"progName\":\"微信订单\",\"actualValue\":500,\"refundPay\":0,\"bookStage\":"
                + "[{\"starDate\":\"2027-06-07\",\"endDate\":\"2027-06-13\",\"pay\":500,\"stageStatus\":3,\"wechatpaycartId\":8}]}");
        // Two posts at 180 each make up the 360 total. The second post's stage status 1 is the one
        // expected to read as awaiting placement.
        store.put("books", "{\"bookId\":403,\"bookNo\":\"B403\",\"bookStatus\":3,\"salecpId\":25,\"cpId\":67,\"progLeiXing\":36,"
                + "\"progName\":\"微博订单\",\"sumMoney\":360,\"actualValue\":360,\"bookStage\":"
                + "[{\"pay\":180,\"stageStatus\":3,\"twitterpayid\":1},{\"pay\":180,\"stageStatus\":1,\"twitterpayid\":2}]}");
    }

    /**
     * Builds the given screen with the id extra, runs it through setup and blocks until the
     * expected text appears, so callers can assert straight away.
     */
    private static <T extends Activity> T open(Class<T> screen, int id, String shows) throws Exception {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
        Market.waitFor(activity, shows);
        return activity;
    }

    @Test
    public void aVideoOrderShowsItsSlotsAndTheirStatistics() throws Exception {
        VideoOrderDetailActivity activity = open(VideoOrderDetailActivity.class, 401, "订单编号：B401");
        View root = Market.root(activity);
        assertTrue(Screens.shows(root, "06-07~06-13；视频一\n片头广告；5秒；"));
        // actualValue 111 is rendered with one decimal place, as 111.0.
        assertTrue(Screens.shows(root, "订单结果：111.0元"));
        assertTrue(Screens.shows(root, "已统计"));
        assertTrue(Screens.shows(root, "视频一\n06-07~06-13"));
        Screens.click(root, "查看统计");
        Intent statistics = Screens.started(activity, ViewStatisticsWebsiteADActivity.class);
        // Both ids reach the statistics screen as strings: the book id 401 and the slot's
        // videopaycartId 9.
        assertEquals("401", statistics.getStringExtra("bookId"));
        assertEquals("9", statistics.getStringExtra("paycartId"));
    }

    @Test
    public void aWeChatOrderShowsItsWeeksAndTheirStatistics() throws Exception {
        WeChatOrderDetailActivity activity = open(WeChatOrderDetailActivity.class, 402, "订单编号：B402");
        View root = Market.root(activity);
        assertTrue(Screens.shows(root, "(06-07~06-13)"));
        // actualValue 500 shows as 500.0; the order has no sumMoney, so the amount line must come
        // from actualValue.
        assertTrue(Screens.shows(root, "订单金额：500.0元"));
        Screens.click(root, "查看统计");
        // the statistics screen reads both ids as text
        Screens.next(activity, ViewStatisticsWebsiteADActivity.class);
    }

    @Test
    public void aWeiboOrderShowsItsPosts() throws Exception {
        WeiboOrderDetailActivity activity = open(WeiboOrderDetailActivity.class, 403, "订单编号：B403");
        View root = Market.root(activity);
        // The total counts the two bookStage entries, and the second entry is labelled by its
        // position.
        assertTrue(Screens.shows(root, "共计：2条"));
        assertTrue(Screens.shows(root, "第二条"));
        assertTrue(Screens.shows(root, "待投放"));
    }
}
