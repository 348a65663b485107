/*
 * Tests the official media detail screen opened with medium id 1. It shows a first video and the
 * medium tabs. It then switches to the activity medium, whose ten seeded videos fill the first
 * page. Scrolling to the end loads an eleventh video, and clicking it must start the video player
 * with that video's id.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.VideoLeShiActivity;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfficialDetailActivityTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        for (int i = 1; i <= 10; i++) {
            // Each pass adds video 120 + i titled with station i, so i = 1 gives id 121 and i = 10
            // gives 130, all under media_id 3.
            store.put("videos", "{\"id\":\"" + (120 + i) + "\",\"platform\":\"MEDIA\",\"media_id\":\"3\",\"title\":\"官方活动：第" + i
                    + "站\",\"cover\":\"2114\",\"comment_total\":\"0\",\"created_at\":\"2017-06-" + (10 + i) + " 10:00:00\"}");
        }
    }

    /** As the official tab opens it: the medium's id. */
    @Test
    public void showsTheMediumsVideosSwitchesMediumAndLoadsTheNextPage() throws Exception {
        OfficialDetailActivity detail = Robolectric.buildActivity(OfficialDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        View root = Market.root(detail);
        Market.waitFor(detail, "官方：五月新品发布回顾");
        assertTrue(Screens.shows(root, "官方评测"));
        assertTrue(Screens.shows(root, "官方活动"));

        Screens.click(root, "官方活动");
        // Station 10 appears once the new medium's videos load, and the first medium's video must
        // then be gone.
        Market.waitFor(detail, "官方活动：第10站");
        assertFalse(Screens.shows(root, "官方：五月新品发布回顾"));

        // the eleventh video comes with the next page, at the end of the list
        RecyclerView videos = (RecyclerView) root.findViewById(R.id.offical_itemvideo_recyclerView);
        // Scrolling to the tenth row, the last of the ten seeded videos, leads to the next page,
        // which adds one video: 10 + 1 = 11.
        videos.smoothScrollToPosition(9);
        Market.waitFor(detail, () -> videos.getAdapter().getItemCount() == 11);
        videos.smoothScrollToPosition(10);
        Market.waitFor(detail, "官方活动：用户见面会");
        Screens.click(root, "官方活动：用户见面会");
        Intent video = Screens.started(detail, VideoLeShiActivity.class);
        // The player gets the clicked video's id as text, 114, which is none of the seeded ids 121
        // to 130.
        assertEquals("114", video.getStringExtra("VIDEODETAIL_ID"));
    }
}
