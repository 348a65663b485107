/*
 * Tests the search screen for one article category. Setup adds a matching article to voc_articles.
 * One test searches and checks the matching results. It then reopens the screen to find the word
 * in the history and runs it again from there. Finally it searches for a word with no match and
 * clears the history. The other test checks that an empty search is refused with a toast.
 */
package com.dorlenia.app.dorlenia.activity;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A 1600dp tall screen lets the result and history lists lay out enough rows for their texts to be
 * found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClientVoicesSearchActivityTest {

    @Before
    public void setUp() {
        // Article 9 is in category 1, the category opened below, and its title contains the search
        // word, so it must be among the results.
        TestServer.start().put("voc_articles", "{\"article_id\":\"9\",\"user_id\":\"13\",\"article_category\":\"1\","
                + "\"article_type\":\"1\",\"article_status\":\"3\",\"article_title\":\"手机壳用了一月就发黄\",\"article_text\":\"透明壳发黄。\","
                + "\"article_read_number\":1,\"article_like_number\":0,\"article_share_number\":0,\"create_time\":1494000000000}");
    }

    /** As the client voices tab opens it: the category of the tab shown. */
    private static ClientVoicesSearchActivity open() {
        return Robolectric.buildActivity(ClientVoicesSearchActivity.class,
                new Intent().putExtra("article_category", "1")).setup().get();
    }

    @Test
    public void aSearchShowsTheCategorysMatchesAndIsKeptInTheHistory() throws Exception {
        ClientVoicesSearchActivity search = open();
        View root = Market.root(search);
        ((EditText) root.findViewById(R.id.activity_videosearch_et_search)).setText("手机");
        root.findViewById(R.id.activity_videosearch_iv_search).performClick();
        Market.waitFor(search, "手机壳用了一月就发黄");
        assertTrue(Screens.shows(root, "换手机时你最看重什么？"));
        // This title lacks the search word, so it must not be listed.
        assertFalse(Screens.shows(root, "关于充电时机身发热的说明"));

        // the next visit lists the word, and picking it searches again
        ClientVoicesSearchActivity again = open();
        View next = Market.root(again);
        ((EditText) next.findViewById(R.id.activity_videosearch_et_search)).setText("a");
        Market.waitFor(again, "手机");
        // Clicking the saved entry runs the search again without the search button.
        Screens.click(next, "手机");
        Market.waitFor(again, "手机壳用了一月就发黄");

        ((EditText) next.findViewById(R.id.activity_videosearch_et_search)).setText("无此内容");
        next.findViewById(R.id.activity_videosearch_iv_search).performClick();
        // A search with no match shows the empty-state text instead of results.
        Market.waitFor(again, "暂无数据");

        ((EditText) next.findViewById(R.id.activity_videosearch_et_search)).setText("b");
        // Clearing removes both saved words; the empty-history message shows and the unmatched
        // word is gone.
        Screens.click(next, "清除历史记录");
        assertTrue(Screens.shows(next, "暂时没有历史记录"));
        assertFalse(Screens.shows(next, "无此内容"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        ClientVoicesSearchActivity search = open();
        search.findViewById(R.id.activity_videosearch_iv_search).performClick();
        // No wait is needed: the toast is asserted straight after the click.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
    }
}
