/*
 * Tests the advertiser's main screen against a test server that knows the token, with advertiser
 * 25 cached. It opens on the home tab, and its five tab buttons show their fragments in a fixed
 * order. The home tab's 更多CP switches to the CP list, and 返回 finishes the screen. The cart tab
 * must read the cart again each time it shows, and the notice badge and token renewal are checked
 * by shared MainScreens helpers.
 */
package com.dorlenia.app.advertiser.activity;

import com.dorlenia.app.MainScreens;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.advertiser.fragment.AdvertiserHomeFragment;
import com.dorlenia.app.advertiser.fragment.AdvertiserMeFragment;
import com.dorlenia.app.advertiser.fragment.CPListFragment;
import com.dorlenia.app.advertiser.fragment.ProgramListFragment;
import com.dorlenia.app.advertiser.fragment.ShoppingCartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertiserMainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Starts the server and registers a token with it, before advertiser 25's record is cached
        // from that server.
        MainScreens.knowsToken(TestServer.start());
        Market.advertiserCached(25);
    }

    @Test
    public void eachTabShowsItsFragmentAndTheHomeTabMovesToTheCPsAndCloses() {
        AdvertiserMainActivity main = Robolectric.buildActivity(AdvertiserMainActivity.class).setup().get();
        assertEquals(AdvertiserHomeFragment.class, Screens.shownTab(main).getClass());
        // The expected list gives the fragment class each radio button shows, in button order.
        assertEquals(Arrays.asList(AdvertiserHomeFragment.class, ProgramListFragment.class, CPListFragment.class,
                ShoppingCartFragment.class, AdvertiserMeFragment.class), Screens.tabs(main, main.rg_fragment));

        Screens.click(Market.root(main), "更多CP");
        assertEquals(CPListFragment.class, Screens.shownTab(main).getClass());
        // Child 0 of the radio group is the home tab button.
        main.rg_fragment.getChildAt(0).performClick();
        assertEquals(AdvertiserHomeFragment.class, Screens.shownTab(main).getClass());
        Screens.click(Market.root(main), "返回");
        assertTrue(main.isFinishing());
    }

    @Test
    public void theCartTabReadsTheCartAgainEachTimeItShows() throws Exception {
        AdvertiserMainActivity main = Robolectric.buildActivity(AdvertiserMainActivity.class).setup().get();
        // Child 3 is the cart tab, and waiting for an entry already in the store shows that the
        // first read has completed.
        main.rg_fragment.getChildAt(3).performClick();
        Market.waitFor(main, "旅行日记服务号");
        // The tab is left before the new cart entry is stored, so the entry's later appearance can
        // only come from a fresh read.
        main.rg_fragment.getChildAt(0).performClick();
        // placed from a programme's page meanwhile
        Store.get().put("shopping_cart", "{\"cartId\":50,\"salecpId\":25,\"cpId\":65,\"progName\":\"桌面布置征集\",\"progLeiXing\":36,"
                + "\"unitPrice\":300,\"num\":1,\"sumMoney\":300,\"PromoRequire\":\"转发\",\"creatTime\":9999999999000}");
        main.rg_fragment.getChildAt(3).performClick();
        // The new programme shows only if returning to the cart tab reads the cart again.
        Market.waitFor(main, "桌面布置征集");
    }

    @Test
    public void theNoticeBadgeShowsWhenTheServerHasUnreadNotices() throws Exception {
        MainScreens.assertTheBadgeShowsUnreadNotices(AdvertiserMainActivity.class);
    }

    @Test
    public void aKnownTokenIsRenewedAndAnUnknownOneSendsToLogin() throws Exception {
        MainScreens.assertTheTokenIsRenewedOrSendsToLogin(AdvertiserMainActivity.class);
    }
}
