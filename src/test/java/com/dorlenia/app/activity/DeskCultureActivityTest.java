/*
 * Checks the desk-culture page against the seed plus one added post. The page shows both the added
 * post and the seed's 晒晒我的桌面. The 桌面好物 tab shows the added one but not the seed's, and tapping a
 * post opens IndexCorousel with that post's id.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorlenia.app.R;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DeskCultureActivityTest {

    @Test
    public void thePageShowsAllItsPostsAndEachTabThePostsOfItsPart() throws Exception {
        // Adds thread 20 to group 3 under plate 12, with one text part; the tab check finds it by
        // that part, 不反光.
        TestServer.start().put("threads", "{\"id\":\"20\",\"user_id\":\"2\",\"group_id\":\"3\",\"plate_id\":\"12\",\"title\":\"显示器挂灯体验\","
                + "\"parts\":[{\"text\":\"不反光\"}],\"views_total\":\"5\",\"created_at\":\"1493900000\"}");
        // as the plaza's 桌面文化 entry opens it
        DeskCultureActivity page = Member.open(DeskCultureActivity.class, new Intent().putExtra("ipId", "11"));
        View root = Market.root(page);
        Market.waitFor(page, "显示器挂灯体验");
        Market.waitFor(page, "晒晒我的桌面");

        Screens.click(root, "桌面好物");
        ViewPager pager = (ViewPager) page.findViewById(R.id.fragement_video_viewpager);
        // The tab's view is read from the pager adapter's page 1, the one the tab click selects,
        // so the wait below looks only inside that tab.
        View tab = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(1).getView();
        Market.waitFor(page, () -> Screens.shows(tab, "不反光"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Screens.shows(tab, "显示器挂灯体验"));
        assertFalse(Screens.shows(tab, "晒晒我的桌面"));
        Screens.click(root, "显示器挂灯体验");
        Intent post = Screens.started(page, IndexCorousel.class);
        assertEquals("20", post.getStringExtra("key_url"));
    }
}
