/*
 * A Robolectric test that opens MainActivity on the official tab and waits for the media list from
 * the fake server. It checks that an added entry and the store's own entries are listed, and that
 * tapping one starts OfficialDetailActivity with its id.
 */
package com.dorlenia.app.dorlenia.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.dorlenia.activity.OfficialDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DorleniaOfficialFragmentTest {

    @Before
    public void setUp() {
        // Entry 4 is added to the store's official media so the test can tap it.
        TestServer.start().put("official_media", "{\"id\":\"4\",\"title\":\"官方售后\"}");
    }

    @Test
    public void listsTheOfficialMediaAndOpensOne() throws Exception {
        FragmentActivity host = Tabs.open(0);
        View root = Market.root(host);
        Market.waitFor(host, "官方售后");
        // These two entries come from the store's existing rows, not from the one put here.
        assertTrue(Screens.shows(root, "VIDMARK官方"));
        assertTrue(Screens.shows(root, "官方评测"));

        Screens.click(root, "官方售后");
        Intent open = Screens.started(host, OfficialDetailActivity.class);
        assertEquals("4", open.getStringExtra("id"));
    }
}
