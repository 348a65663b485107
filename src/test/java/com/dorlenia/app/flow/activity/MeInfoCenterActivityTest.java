/*
 * Checks MeInfoCenterActivity against the owner profile. When the server has a company record for
 * cpId 65, the screen shows the server's values. When that record is removed, the cached profile
 * set in setUp stays on screen. Owner.profileCached runs before each activity is built, so the
 * cached values exist in both cases.
 */
package com.dorlenia.app.flow.activity;

import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.flow.Owner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeInfoCenterActivityTest {

    private Store store;

    @Before
    public void setUp() throws Exception {
        store = TestServer.start();
        Owner.profileCached();
    }

    @Test
    public void showsTheServersCopyOfTheProfile() throws Exception {
        // Changing the company name in the store means the shown name proves that the screen used
        // the server's copy and not the cache.
        store.find("cps", "cpId", "65").addProperty("compName", "晓说科技有限公司");
        View root = Robolectric.buildActivity(MeInfoCenterActivity.class).setup().get().getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(root, "晓说科技有限公司"));
        assertTrue(Screens.shows(root, "晓说数码"));
        assertTrue(Screens.shows(root, "13700000065"));
        assertTrue(Screens.shows(root, "消费类电子"));
    }

    @Test
    public void keepsTheCachedProfileWhenTheServerHasNone() throws Exception {
        // With no cps record the request fails, so nothing from the server should replace the
        // cached profile.
        store.remove("cps", store.find("cps", "cpId", "65"));
        View root = Robolectric.buildActivity(MeInfoCenterActivity.class).setup().get().getWindow().getDecorView();
        // the loading dialog goes when the (failed) answer is in
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // The cached company name stays on screen, and the industry text, which only the server
        // supplies, is absent.
        assertTrue(Screens.shows(root, "晓说文化传媒有限公司"));
        assertFalse(Screens.shows(root, "消费类电子"));
    }
}
