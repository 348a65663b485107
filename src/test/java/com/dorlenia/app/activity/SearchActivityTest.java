/*
 * Tests the search screen. A submitted word starts SearchVideoResultActivity with the word as
 * "text". The word is kept in the history, so a new instance lists it and tapping it searches
 * again. "清空历史" removes it once the main looper has run. An empty word gives a toast and starts
 * nothing.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void aWordIsSearchedAndKeptInTheHistoryUntilItIsCleared() throws Exception {
        SearchActivity search = Member.open(SearchActivity.class, new Intent());
        View root = Market.root(search);
        ((EditText) search.findViewById(R.id.et_search_text)).setText("耳机");
        Screens.click(root, "搜索");
        Intent result = Screens.started(search, SearchVideoResultActivity.class);
        assertEquals("耳机", result.getStringExtra("text"));

        // A new instance is opened, so the history shown must have outlived the first activity.
        search = Member.open(SearchActivity.class, new Intent());
        root = Market.root(search);
        Market.waitFor(search, "耳机");
        Screens.tapRow(root, "耳机");
        assertEquals("耳机", shadowOf(search).getNextStartedActivity().getStringExtra("text"));
        Screens.click(root, "清空历史");
        // The history row disappears only after the main looper runs its pending work.
        shadowOf(search.getMainLooper()).idle();
        assertFalse(Screens.shows(root, "耳机"));
    }

    @Test
    public void anEmptyWordIsRefused() {
        SearchActivity search = Member.open(SearchActivity.class, new Intent());
        Screens.click(Market.root(search), "搜索");
        assertEquals("请输入需要搜索的关键字", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started for the empty word.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
