package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.dorlenia.fragment.Tabs;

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
@Config(qualifiers = "h1600dp")
public class XRecommendListActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        store.put("x_recommends", "{\"id\":\"3\",\"title\":\"出行装备\",\"introduce\":\"通勤和旅行\",\"pic_id\":\"\"}");
        store.put("videos", "{\"id\":\"106\",\"platform\":\"X\",\"x_recommend\":\"3\",\"title\":\"X展厅：登山包实测\",\"cover\":\"2106\","
                + "\"comment_total\":\"1\",\"created_at\":\"2017-05-06 10:00:00\"}");
    }

    @Test
    public void listsTheRecommendationsTheXHallPassesAndOpensOne() throws Exception {
        FragmentActivity hall = Tabs.open(1);
        Market.waitFor(hall, "生活好物");
        Screens.click(Market.root(hall), "更多");
        XRecommendListActivity list = Screens.next(hall, XRecommendListActivity.class);
        View root = Market.root(list);
        Market.waitFor(list, "出行装备");
        assertTrue(Screens.shows(root, "数码新品"));
        assertTrue(Screens.shows(root, "让日子更舒服的小物件"));

        Screens.click(root, "出行装备");
        Intent open = Screens.started(list, XRecommendListDetailActivity.class);
        assertEquals("3", open.getStringExtra("id"));
        XRecommendListDetailActivity detail = Robolectric.buildActivity(XRecommendListDetailActivity.class, open).setup().get();
        Market.waitFor(detail, "X展厅：登山包实测");
        assertTrue(Screens.shows(Market.root(detail), "生活好物"));
    }
}
