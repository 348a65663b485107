/*
 * Starts the main activity from an explicit Intent against the test server and checks its four
 * tabs. The home fragment is shown first, and the radio group maps to the home, video, community
 * and me fragments in that order. The home header's see-more link switches to the video tab.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.fragment.CommunityFragment;
import com.dorlenia.app.fragment.HomeFragment;
import com.dorlenia.app.fragment.MeFragment;
import com.dorlenia.app.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DorleniaMainActivityTest {

    @Test
    public void eachTabOpensItsFragment() {
        TestServer.start();
        // nothing in the app starts it: opened by an explicit Intent
        DorleniaMainActivity main = Robolectric.buildActivity(DorleniaMainActivity.class, new Intent()).setup().get();
        // Home is the tab shown right after setup.
        assertEquals(HomeFragment.class, Screens.shownTab(main).getClass());
        // Screens.tabs reads the fragment each button of rg_fragment shows, in button order.
        assertEquals(Arrays.asList(HomeFragment.class, VideoFragment.class, CommunityFragment.class, MeFragment.class),
                Screens.tabs(main, main.rg_fragment));
    }

    @Test
    public void theHomeHeadersSeeMoreOpensTheVideoTab() throws Exception {
        TestServer.start();
        DorleniaMainActivity main = Robolectric.buildActivity(DorleniaMainActivity.class, new Intent()).setup().get();
        // The header loads from the test server, so its link is awaited before clicking.
        Market.waitFor(main, "查看更多");
        Screens.click(Market.root(main), "查看更多");
        assertEquals(VideoFragment.class, Screens.shownTab(main).getClass());
    }
}
