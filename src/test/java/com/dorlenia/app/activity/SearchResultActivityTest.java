/*
 * Opens the search-result screen with "桌面" as "text", waits for the matching post, checks that a
 * non-matching post is absent, and expects a tap to open IndexCorousel with post id "3" under
 * key_url.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    @Test
    public void showsThePostsOfTheWordWhichOpenTheirPages() throws Exception {
        TestServer.start();
        SearchResultActivity result = Member.open(SearchResultActivity.class, new Intent().putExtra("text", "桌面"));
        View root = Market.root(result);
        Market.waitFor(result, "晒晒我的桌面");
        assertFalse(Screens.shows(root, "百元耳机推荐"));
        Screens.tapRow(root, "晒晒我的桌面");
        Intent post = Screens.started(result, IndexCorousel.class);
        assertEquals("3", post.getStringExtra("key_url"));
    }
}
