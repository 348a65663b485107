/*
 * Exercises the owner's put-in screen and the order life cycle, working against books in the test
 * server's Store. The id-taking open builds PutInOrderActivity directly. The list-based open taps
 * a status tab of FlowMainActivity's order list, waits for the named row and returns the screen
 * that row starts. confirm presses a button and then the OK of the dialog that follows, using
 * asksToConfirm to wait past the loading dialog. The tests then read stageStatus values in the
 * store to see which stages the server changed.
 */
package com.dorlenia.app.flow.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PutInOrderActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    /**
     * Returns only after "投放中" appears, so callers can read the loaded order details at once.
     */
    private Activity open(int id) throws Exception {
        Activity activity = Robolectric.buildActivity(PutInOrderActivity.class, new Intent().putExtra("id", id)).setup().get();
        TestServer.idleUntil(() -> Screens.shows(activity.getWindow().getDecorView(), "投放中"));
        return activity;
    }

    @Test
    public void showsTheWechatOrderAndTheStatisticsOfADeliveredStage() throws Exception {
        Activity putIn = open(6502);
        View root = putIn.getWindow().getDecorView();
        assertTrue(Screens.shows(root, "BK20170425002"));
        assertTrue(Screens.shows(root, "微信订阅号"));

        Screens.click(root, "查看统计");
        View statistics = Screens.next(putIn, ViewStatisticsActivity.class).getWindow().getDecorView();
        // The statistics screen loads separately, and 56000 is the figure waited for before the
        // other checks.
        TestServer.idleUntil(() -> Screens.shows(statistics, "56000"));
        assertTrue(Screens.shows(statistics, "微信链接"));
        assertTrue(Screens.shows(statistics, "http://mp.wechat.example/s/7202"));
        assertTrue(Screens.shows(statistics, "640"));
    }

    @Test
    public void aWechatStageIsPutInOnlyOnceTheDialogIsConfirmed() throws Exception {
        Activity putIn = open(6502);
        // The stage array is taken from the store before the tap and read again afterwards, so the
        // same JSON object shows the server's change.
        JsonArray stages = store.find("books", "bookId", "6502").getAsJsonArray("bookStage");
        Screens.click(putIn.getWindow().getDecorView(), "投放");
        TestServer.idleUntil(PutInOrderActivityTest::asksToConfirm);
        // Before the dialog is confirmed the first stage still has status 1, which shows that the
        // tap alone changed nothing on the server.
        assertEquals(1, Store.number(stages.get(0).getAsJsonObject(), "stageStatus"));
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After "确定" the first stage moves from 1 to 2.
        TestServer.idleUntil(() -> Store.number(stages.get(0).getAsJsonObject(), "stageStatus") == 2);
    }

    /** Taps the status tab of the owners' order list, then the row of that name once it shows that status, and opens the screen it starts. */
    private <T extends Activity> T open(FragmentActivity host, String status, String name, Class<T> type) throws Exception {
        RecyclerView list = host.findViewById(R.id.ll_my_order_center);
        Screens.click(host.getWindow().getDecorView(), status);
        // A row counts only if it shows both the name and the status, so a row left over from the
        // previous tab does not match while the list reloads.
        TestServer.idleUntil(() -> row(list, name, status) != null);
        // row is called again here because the wait condition only yields a boolean.
        row(list, name, status).performClick();
        T screen = Screens.next(host, type);
        // Waits until the opened screen shows the order name, meaning its details have loaded.
        TestServer.idleUntil(() -> Screens.shows(screen.getWindow().getDecorView(), name));
        return screen;
    }

    /**
     * Searches only the RecyclerView's current children, so a row scrolled out of view is not
     * found and null is returned.
     */
    private static View row(RecyclerView list, String name, String status) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.shows(list.getChildAt(i), name) && Screens.shows(list.getChildAt(i), status)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The confirm dialog shows (the loading dialog of the request before it has come and gone). */
    private static boolean asksToConfirm() {
        // Requires a showing dialog that has a "确定" button, so the loading dialog shown while a
        // request runs does not match.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null;
    }

    private static void confirm(Activity screen, String button) throws Exception {
        Screens.click(screen.getWindow().getDecorView(), button);
        // Waits here because the confirm dialog appears only after the request started by the
        // button has answered.
        TestServer.idleUntil(PutInOrderActivityTest::asksToConfirm);
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void anOrderIsWalkedFromAcceptedThroughAStageToDelivered() throws Exception {
        // Book 9001 is a video order (progLeiXing 34) in book status 2 with two stages at status
        // 0, so it is listed under "待审核".
        store.put("books", "{\"bookId\":9001,\"bookNo\":\"BK-T-1\",\"progName\":\"测试视频单\",\"progLeiXing\":34,\"bookStatus\":2,"
                + "\"cpId\":65,\"salecpId\":25,\"creatTime\":1900000000000,\"bookStage\":[{\"starDate\":\"2017-06-05\",\"endDate\":\"2017-06-11\","
                + "\"stagenum\":\"1\",\"secondstage\":\"15\",\"isStOrEnd\":1,\"pay\":500,\"stageStatus\":0,\"videopaycartId\":9101},"
                + "{\"starDate\":\"2017-06-12\",\"endDate\":\"2017-06-18\",\"stagenum\":\"2\",\"secondstage\":\"15\",\"isStOrEnd\":1,\"pay\":500,\"stageStatus\":0,\"videopaycartId\":9102}]}");
        // Book 9002 is a weibo order (progLeiXing 36) already in book status 3, with one stage at
        // status 3 and a kpi, so it can be marked delivered without being accepted first.
        store.put("books", "{\"bookId\":9002,\"bookNo\":\"BK-T-2\",\"progName\":\"测试微博单\",\"progLeiXing\":36,\"bookStatus\":3,"
                + "\"cpId\":65,\"salecpId\":25,\"creatTime\":1900000000001,\"bookStage\":[{\"pay\":300,\"stageStatus\":3,"
                + "\"twitterid\":9201,\"twitterpayid\":9201,\"kpi\":{\"readNum\":1000}}]}");
        FragmentActivity host = Robolectric.buildActivity(FlowMainActivity.class).setup().get();

        Activity wait = open(host, "待审核", "测试视频单", WaitAuditOrderActivity.class);
        confirm(wait, "接受订单");
        // Waiting for the audit screen to finish keeps the next tab tap from running before the
        // accept request is done.
        TestServer.idleUntil(wait::isFinishing);

        confirm(open(host, "投放中", "测试视频单", PutInOrderActivity.class), "投放");
        // After the put-in succeeds, the first stage has become 2 and the second 1, so one put-in
        // advances the current stage and marks the next.
        TestServer.idleUntil(() -> "确认订单成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray stages = store.find("books", "bookId", "9001").getAsJsonArray("bookStage");
        assertEquals(2, Store.number(stages.get(0).getAsJsonObject(), "stageStatus"));
        assertEquals(1, Store.number(stages.get(1).getAsJsonObject(), "stageStatus"));

        // Both orders, including the weibo one that was never put in here, are marked delivered
        // from the put-in screen, and each press closes that screen with the toast "投放成功".
        for (String name : new String[]{"测试视频单", "测试微博单"}) {
            Activity putIn = open(host, "投放中", name, PutInOrderActivity.class);
            Screens.click(putIn.getWindow().getDecorView(), "投放完成");
            TestServer.idleUntil(putIn::isFinishing);
            assertEquals("投放成功", ShadowToast.getTextOfLatestToast());
        }
        // Both orders now appear under "已投放" and open DeliveredActivity; the last wait checks that
        // the statistics button has loaded.
        open(host, "已投放", "测试视频单", DeliveredActivity.class);
        Activity delivered = open(host, "已投放", "测试微博单", DeliveredActivity.class);
        TestServer.idleUntil(() -> Screens.shows(delivered.getWindow().getDecorView(), "查看统计"));
    }

    @Test
    public void aWeiboAndABannerStageArePutInThroughTheirOwnRows() throws Exception {
        // Book 9003 is a weibo order with two stages keyed by twitterid, and book 9004 is a "官广"
        // order (progLeiXing 37) with one video-cart stage; both start in book status 2.
        store.put("books", "{\"bookId\":9003,\"bookNo\":\"BK-T-3\",\"progName\":\"测试微博投放\",\"progLeiXing\":36,\"bookStatus\":2,"
                + "\"cpId\":65,\"salecpId\":25,\"creatTime\":1900000000002,\"bookStage\":[{\"pay\":300,\"stageStatus\":0,"
                + "\"twitterid\":9921,\"twitterpayid\":9921},{\"pay\":300,\"stageStatus\":0,\"twitterid\":9922,\"twitterpayid\":9922}]}");
        store.put("books", "{\"bookId\":9004,\"bookNo\":\"BK-T-4\",\"progName\":\"测试官广投放\",\"progLeiXing\":37,\"bookStatus\":2,"
                + "\"cpId\":65,\"salecpId\":25,\"creatTime\":1900000000003,\"bookStage\":[{\"starDate\":\"2017-06-05\","
                + "\"endDate\":\"2017-06-11\",\"pay\":800,\"stageStatus\":0,\"videopaycartId\":9961}]}");
        FragmentActivity host = Robolectric.buildActivity(FlowMainActivity.class).setup().get();

        // Each order is accepted and then put in, and both reuse the same host and the same order
        // list.
        for (String name : new String[]{"测试微博投放", "测试官广投放"}) {
            Activity wait = open(host, "待审核", name, WaitAuditOrderActivity.class);
            confirm(wait, "接受订单");
            TestServer.idleUntil(wait::isFinishing);
            confirm(open(host, "投放中", name, PutInOrderActivity.class), "投放");
        }
        JsonArray weibo = store.find("books", "bookId", "9003").getAsJsonArray("bookStage");
        JsonArray banner = store.find("books", "bookId", "9004").getAsJsonArray("bookStage");
        // Waits on the stage of book 9004, whose request is sent last. The weibo order then shows
        // the same pattern as the video order: first stage at 2 and second at 1.
        TestServer.idleUntil(() -> Store.number(banner.get(0).getAsJsonObject(), "stageStatus") == 2);
        assertEquals(2, Store.number(weibo.get(0).getAsJsonObject(), "stageStatus"));
        assertEquals(1, Store.number(weibo.get(1).getAsJsonObject(), "stageStatus"));
    }
}
