package com.dorlenia.app.flow.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PutInOrderActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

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
        TestServer.idleUntil(() -> Screens.shows(statistics, "56000"));
        assertTrue(Screens.shows(statistics, "微信链接"));
        assertTrue(Screens.shows(statistics, "http://mp.wechat.example/s/7202"));
        assertTrue(Screens.shows(statistics, "640"));
    }

    @Test
    public void aStageIsConfirmedInADialogAndTheOrderIsPutInOnTheServer() throws Exception {
        Activity putIn = open(6502);
        Screens.click(putIn.getWindow().getDecorView(), "投放");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.click(dialog, "确定");
        assertEquals(10, shadowOf(putIn).getResultCode());
        assertTrue(putIn.isFinishing());

        store.find("books", "bookId", "6502").addProperty("bookStatus", 2);
        Activity again = Robolectric.buildActivity(PutInOrderActivity.class, new Intent().putExtra("id", 6502)).setup().get();
        TestServer.idleUntil(() -> Screens.shows(again.getWindow().getDecorView(), "待核审"));
        Screens.click(again.getWindow().getDecorView(), "投放完成");
        TestServer.idleUntil(again::isFinishing);
        assertEquals("投放成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", Store.text(store.find("books", "bookId", "6502"), "bookStatus"));
    }
}
