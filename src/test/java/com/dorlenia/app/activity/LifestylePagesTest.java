/*
 * Checks the repair, health, trip and discovery pages against the test server: each shows its
 * heading and only its own posts, and tapping a post starts the post page with that post's id and
 * title. One helper opens a page, waits for a title, taps it and checks the started intent, then
 * returns the page for further checks.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The IP and lifestyle pages: each shows the posts of its part, which open their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LifestylePagesTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Opens the page, waits for the post and taps it: the post's page opens with its id. */
    private static <T extends Activity> T opensThePost(Class<T> screen, String title, String id) throws Exception {
        // Built with an empty intent, so each page must load its posts without extras.
        T page = Member.open(screen, new Intent());
        Market.waitFor(page, title);
        Screens.click(Market.root(page), title);
        // The tap must start the post page; its intent carries the post's id.
        Intent post = Screens.started(page, IndexCorousel.class);
        assertEquals(id, post.getStringExtra("key_url"));
        return page;
    }

    @Test
    public void theRepairPageShowsThePostsOfItsTag() throws Exception {
        // Post 6 belongs to the repair tag; the desk post is from another part and must be absent.
        View root = Market.root(opensThePost(FixAndMendActivity.class, "屏幕碎了自己换", "6"));
        assertTrue(Screens.shows(root, "拆修系列"));
        assertFalse(Screens.shows(root, "晒晒我的桌面"));
    }

    @Test
    public void theHealthPageShowsItsPosts() throws Exception {
        // Post 5 is the health page's post; the trip post must not appear here.
        View root = Market.root(opensThePost(LifeHealthActivity.class, "久坐党的护腰经验", "5"));
        assertTrue(Screens.shows(root, "生活健康"));
        assertFalse(Screens.shows(root, "一个背包走十天"));
    }

    @Test
    public void theTripPageShowsItsPosts() throws Exception {
        // Post 4 is the trip page's post; the health post must not appear here.
        View root = Market.root(opensThePost(TripWaysActivity.class, "一个背包走十天", "4"));
        assertTrue(Screens.shows(root, "出行装备"));
        assertFalse(Screens.shows(root, "久坐党的护腰经验"));
    }

    @Test
    public void theDiscoveryPageShowsItsActivitiesAndGoodsWhichOpenTheirPosts() throws Exception {
        // The discovery page shows its activities and goods together once the server answers.
        HuiWanActivity page = Member.open(HuiWanActivity.class, new Intent());
        View root = Market.root(page);
        Market.waitFor(page, "轻量背包");
        assertTrue(Screens.shows(root, "精彩汇玩"));
        assertTrue(Screens.shows(root, "轻装出行"));
        // The first item's image is clicked by id and opens post 3 with its title.
        root.findViewById(R.id.huiwanitem_layout1_iv).performClick();
        Intent post = Screens.started(page, IndexCorousel.class);
        assertEquals("显示器支架", post.getStringExtra("title"));
        assertEquals("3", post.getStringExtra("key_url"));
    }
}
