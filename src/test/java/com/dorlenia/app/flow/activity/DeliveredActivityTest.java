/*
 * Opens DeliveredActivity for order 6505 from the test server's data and checks the order number,
 * status, amount and stage line it shows. It then follows "查看统计" to ViewStatisticsWebsiteActivity
 * and checks the figures and the link loaded there.
 */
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

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeliveredActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void showsTheDeliveredVideoOrderAndOpensTheStatisticsOfAStage() throws Exception {
        Activity delivered = Robolectric.buildActivity(DeliveredActivity.class,
                new Intent().putExtra("id", 6505)).setup().get();
        View root = delivered.getWindow().getDecorView();
        // The details arrive asynchronously, so the test waits for the order number and checks the
        // other texts only after it appears.
        TestServer.idleUntil(() -> Screens.shows(root, "BK20170301005"));
        assertTrue(Screens.shows(root, "已投放"));
        assertTrue(Screens.shows(root, "80000"));
        assertTrue(Screens.shows(root, "视频1；片尾广告；30秒"));

        Screens.click(root, "查看统计");
        View statistics = Screens.next(delivered, ViewStatisticsWebsiteActivity.class).getWindow().getDecorView();
        // The statistics screen loads its own data, so it gets its own wait before its texts are
        // checked.
        TestServer.idleUntil(() -> Screens.shows(statistics, "93500"));
        assertTrue(Screens.shows(statistics, "http://youku.example/v/7501"));
        assertTrue(Screens.shows(statistics, "30500"));
    }
}
