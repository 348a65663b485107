/*
 * Checks FlowMainActivity, the owner-side main screen. The orders tab shows first, the radio group
 * holds the four center fragments in a fixed order, and the back button finishes the activity. The
 * badge test and the token test reuse the shared MainScreens checks with this activity class.
 * setUp registers the server's token with MainScreens and caches the owner profile before any
 * activity is built.
 */
package com.dorlenia.app.flow.activity;

import com.dorlenia.app.MainScreens;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.flow.Owner;
import com.dorlenia.app.flow.fragment.DataCenterFragment;
import com.dorlenia.app.flow.fragment.FinancialCenterFragment;
import com.dorlenia.app.flow.fragment.MeCenterFragment;
import com.dorlenia.app.flow.fragment.OrderCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FlowMainActivityTest {

    @Before
    public void setUp() throws Exception {
        MainScreens.knowsToken(TestServer.start());
        Owner.profileCached();
    }

    @Test
    public void eachTabShowsItsFragmentAndTheOrdersTabCloses() {
        FlowMainActivity main = Robolectric.buildActivity(FlowMainActivity.class).setup().get();
        assertEquals(OrderCenterFragment.class, Screens.shownTab(main).getClass());
        // The list follows the order of the tabs in rg_fragment, so reordering the tabs in the
        // layout breaks this assertion.
        assertEquals(Arrays.asList(OrderCenterFragment.class, FinancialCenterFragment.class, DataCenterFragment.class,
                MeCenterFragment.class), Screens.tabs(main, main.rg_fragment));
        Screens.click(main.getWindow().getDecorView(), "返回");
        assertTrue(main.isFinishing());
    }

    @Test
    public void theNoticeBadgeShowsWhenTheServerHasUnreadNotices() throws Exception {
        MainScreens.assertTheBadgeShowsUnreadNotices(FlowMainActivity.class);
    }

    @Test
    public void aKnownTokenIsRenewedAndAnUnknownOneSendsToLogin() throws Exception {
        MainScreens.assertTheTokenIsRenewedOrSendsToLogin(FlowMainActivity.class);
    }
}
