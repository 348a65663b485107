/*
 * A Robolectric test for the detail page of one X recommendation. The page is given only id 2,
 * loads that recommendation's videos and tabs from the fake server, and swaps the video list when
 * another tab is tapped. A tapped video starts VideoLeShiActivity with that video's id.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.VideoLeShiActivity;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class XRecommendListDetailActivityTest {

    @Before
    public void setUp() {
        // Video 107 is tied to recommendation 2 through x_recommend, so it must appear in the
        // page's first list.
        TestServer.start().put("videos", "{\"id\":\"107\",\"platform\":\"X\",\"x_recommend\":\"2\",\"title\":\"X展厅：香薰机体验\","
                + "\"cover\":\"2107\",\"comment_total\":\"5\",\"created_at\":\"2017-05-06 10:00:00\"}");
    }

    /** As the X hall's second card opens it: the recommendation's id only. */
    @Test
    public void showsTheRecommendationsVideosAndSwitchesTabs() throws Exception {
        XRecommendListDetailActivity detail = Robolectric.buildActivity(XRecommendListDetailActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        View root = Market.root(detail);
        // Both the video list and the tab title load from the server, so both waits are needed
        // before asserting.
        Market.waitFor(detail, "X展厅：香薰机体验");
        Market.waitFor(detail, "数码新品");
        assertTrue(Screens.shows(root, "X展厅：一周智能家居体验"));
        // The folding-screen video belongs to the 数码新品 tab, so it must be absent until that tab is
        // chosen.
        assertFalse(Screens.shows(root, "X展厅：折叠屏开箱"));

        Screens.click(root, "数码新品");
        Market.waitFor(detail, "X展厅：折叠屏开箱");
        // The tab switch replaces the list rather than appending to it, so the first tab's video
        // disappears.
        assertFalse(Screens.shows(root, "X展厅：香薰机体验"));
        Screens.click(root, "X展厅：折叠屏开箱");
        Intent video = Screens.started(detail, VideoLeShiActivity.class);
        // 101 is the id the store holds for the folding-screen video.
        assertEquals("101", video.getStringExtra("VIDEODETAIL_ID"));
    }
}
