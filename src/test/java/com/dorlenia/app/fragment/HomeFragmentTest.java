/*
 * Checks the home fragment. setUp adds a daily pick dated today to the store, and the fragment
 * must then show the header videos and today's picks, followed by an earlier day that has picks.
 * The pick must open post 4, and the tag must open its page.
 */
package com.dorlenia.app.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.DorleniaFixActivity;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeFragmentTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        // The pick's start_time is computed at run time in yyyy-MM-dd, so it falls on today
        // whatever day the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The post_id 4 is what a tap on the pick must pass on as key_url, and the tag named here
        // is the text clicked later to open its page.
        store.put("daily", "{\"id\":\"9\",\"title\":\"今天的开箱合集\",\"views_total\":\"12\",\"start_time\":\"" + today
                + "\",\"video_id\":\"0\",\"post_id\":\"4\",\"cover\":[\"1\",\"2\",\"3\"],\"tags\":[{\"tag_id\":\"2\",\"name\":\"众测\",\"color\":\"#FA7211\"}]}");
    }

    @Test
    public void showsTheHeaderVideosAndTodaysPicksWhichOpenTheirPages() throws Exception {
        FragmentActivity activity = Market.host(new HomeFragment());
        View root = Market.root(activity);
        Market.waitFor(activity, "今天的开箱合集");
        assertTrue(Screens.shows(root, "今日精选"));
        assertTrue(Screens.shows(root, "新机开箱：一周真实体验"));
        assertTrue(Screens.shows(root, "12:30"));
        // the list goes on with the day before that has picks
        Market.waitFor(activity, "MAY   02");
        assertTrue(Screens.shows(root, "耳机众测招募"));

        // findViewById returns the first view with this id, the item of today's pick.
        root.findViewById(R.id.item_homefragment_layout).performClick();
        Intent post = Screens.started(activity, IndexCorousel.class);
        assertEquals("4", post.getStringExtra("key_url"));

        Screens.click(root, "众测");
        Intent page = Screens.started(activity, DorleniaFixActivity.class);
        // The tag's page opens in the web screen at the test mobile address.
        assertEquals("http://app.example/mobile/test", page.getStringExtra("key_url"));
    }
}
