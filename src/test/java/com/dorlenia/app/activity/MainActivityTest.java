/*
 * Tests the main screen: its four tabs and the page extra that chooses the first one, the opening
 * banner dialog that shows once per cycle and opens a video, the unread-notice badge and token
 * renewal. setUp starts the test server and has MainScreens register a token with it; the last two
 * tests hand the class to shared checks in MainScreens.
 */
package com.dorlenia.app.activity;

import android.app.Dialog;
import android.content.Intent;

import com.dorlenia.app.MainScreens;
import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.dorlenia.fragment.ClientVoicesFragment;
import com.dorlenia.app.dorlenia.fragment.DorleniaOfficialFragment;
import com.dorlenia.app.dorlenia.fragment.DorleniaXFragment;
import com.dorlenia.app.fragment.MeFragment;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        MainScreens.knowsToken(TestServer.start());
    }

    /**
     * Builds and fully sets up the main screen with the intent given.
     */
    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void eachTabOpensItsFragmentAndThePageExtraChoosesTheFirst() {
        MainActivity main = open(new Intent());
        // With no page extra, the official fragment is shown first.
        assertEquals(DorleniaOfficialFragment.class, Screens.shownTab(main).getClass());
        // The tab group yields one fragment class per tab, in this order.
        assertEquals(java.util.Arrays.asList(DorleniaOfficialFragment.class, DorleniaXFragment.class,
                ClientVoicesFragment.class, MeFragment.class), Screens.tabs(main, main.rg_fragment));

        // LoginActivity opens it on the second tab
        assertEquals(DorleniaXFragment.class, Screens.shownTab(open(new Intent().putExtra("page", 1))).getClass());
    }

    @Test
    public void theOpenBannerShowsOnceACycleAndItsImageOpensTheVideo() throws Exception {
        MainActivity main = open(new Intent());
        // The banner shows only after the server answers, so the test waits for a dialog that is
        // showing.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog banner = ShadowDialog.getLatestDialog();
        banner.findViewById(R.id.iv_banner_home).performClick();
        // Clicking the image closes the banner and starts the video screen with id "3".
        assertFalse(banner.isShowing());
        Intent video = Screens.started(main, VideoLeShiActivity.class);
        assertEquals("3", video.getStringExtra("VIDEODETAIL_ID"));

        // a day later (the seed's cycle is 24 hours) it shows again, and 关闭 closes it
        long shown = Long.parseLong(PreferenceUtils.getString(main, "systemTime"));
        // Moves the stored show time 25 hours back, past the cycle: 25 × 60 × 60 × 1000 =
        // 90,000,000 ms.
        PreferenceUtils.setString(main, "systemTime", String.valueOf(shown - 25L * 60 * 60 * 1000));
        open(new Intent());
        // Waits for a new showing dialog, distinct from the first banner.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != banner && ShadowDialog.getLatestDialog().isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        Screens.click(again.getWindow().getDecorView(), "关闭");
        assertFalse(again.isShowing());
    }

    @Test
    public void theNoticeBadgeShowsWhenTheServerHasUnreadNotices() throws Exception {
        MainScreens.assertTheBadgeShowsUnreadNotices(MainActivity.class);
    }

    @Test
    public void aKnownTokenIsRenewedAndFillsTheUserAndAnUnknownOneSendsToLogin() throws Exception {
        MainScreens.assertTheTokenIsRenewedOrSendsToLogin(MainActivity.class);
    }
}
