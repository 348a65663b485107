/*
 * Opens the video search-result screen with "耳机" and checks that only matching posts show. It then
 * searches "桌面" from the screen's own box, which replaces the results. It clicks the first data
 * row and expects IndexCorousel to receive that post's title.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlenia.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SearchVideoResultActivityTest {

    @Test
    public void showsThePostsOfTheWordAndANewWordSearchesAgain() throws Exception {
        TestServer.start();
        SearchVideoResultActivity result = Robolectric.buildActivity(SearchVideoResultActivity.class,
                new Intent().putExtra("text", "耳机")).setup().get();
        View root = Market.root(result);
        Market.waitFor(result, "百元耳机推荐");
        assertFalse(Screens.shows(root, "晒晒我的桌面"));

        ((EditText) root.findViewById(R.id.et_search_text)).setText("桌面");
        Screens.click(root, "搜索");
        Market.waitFor(result, "晒晒我的桌面");
        assertFalse(Screens.shows(root, "百元耳机推荐"));

        ListView list = ((PullToRefreshListView) root.findViewById(R.id.lv_search_list)).getRefreshableView();
        // Header views come before the data rows, so the position equal to the header count is the
        // first result; this click sends no view and id 0.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent post = Screens.started(result, IndexCorousel.class);
        // This screen passes the post by its title rather than by a key_url id.
        assertEquals("晒晒我的桌面", post.getStringExtra("title"));
    }
}
