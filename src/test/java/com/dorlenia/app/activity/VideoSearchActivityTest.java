/*
 * Searches videos against a test server. A search for 开箱 lists only matching titles and is saved
 * in the history. A later screen offers that word once anything is typed, picking it searches
 * again, and the history can then be cleared. A search with an empty box is refused with a toast.
 */
package com.dorlenia.app.activity;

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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VideoSearchActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void aSearchShowsTheMatchingVideosAndIsKeptInTheHistory() throws Exception {
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        View root = Market.root(search);
        EditText box = (EditText) root.findViewById(R.id.activity_videosearch_et_search);
        box.setText("开箱");
        root.findViewById(R.id.activity_videosearch_iv_search).performClick();
        Market.waitFor(search, "机械键盘开箱");
        assertTrue(Screens.shows(root, "新机开箱：一周真实体验"));
        // A title without the searched word must not be listed.
        assertFalse(Screens.shows(root, "我的桌面改造"));

        // the next visit lists the word, and picking it searches again
        VideoSearchActivity again = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        View next = Market.root(again);
        ((EditText) next.findViewById(R.id.activity_videosearch_et_search)).setText("a");
        Market.waitFor(again, "开箱");
        Screens.click(next, "开箱");
        Market.waitFor(again, "机械键盘开箱");

        ((EditText) next.findViewById(R.id.activity_videosearch_et_search)).setText("b");
        Screens.click(next, "清除历史记录");
        // After clearing, the empty-history message replaces the saved word.
        assertTrue(Screens.shows(next, "暂时没有历史记录"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        VideoSearchActivity search = Robolectric.buildActivity(VideoSearchActivity.class).setup().get();
        // Tapping search with nothing typed must show the toast at once, so it is checked without
        // waiting for the server.
        search.findViewById(R.id.activity_videosearch_iv_search).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
    }
}
