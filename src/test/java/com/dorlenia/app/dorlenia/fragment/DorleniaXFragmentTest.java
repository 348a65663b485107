/*
 * A Robolectric test of the X hall tab (MainActivity page 1) against the fake server. An added
 * category 4 and its video 105 join the store's rows. The test then checks the category filter and
 * each way out of the tab: video rows, recommendation cards, 更多, the search icon and the banner
 * slider, each starting its activity with the expected extra.
 */
package com.dorlenia.app.dorlenia.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.VideoLeShiActivity;
import com.dorlenia.app.activity.VideoSearchActivity;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.dorlenia.activity.XRecommendListActivity;
import com.dorlenia.app.dorlenia.activity.XRecommendListDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DorleniaXFragmentTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        // Video 105 points at category 4 through method_id, so it is shown until another category
        // is chosen.
        store.put("x_categories", "{\"id\":\"4\",\"title\":\"改装\"}");
        store.put("videos", "{\"id\":\"105\",\"platform\":\"X\",\"method_id\":\"4\",\"title\":\"X展厅：旧机改装\",\"cover\":\"2105\","
                + "\"comment_total\":\"3\",\"created_at\":\"2017-05-06 10:00:00\"}");
    }


    @Test
    public void showsTheXHallAndOpensWhatIsTapped() throws Exception {
        FragmentActivity host = Tabs.open(1);
        View root = Market.root(host);
        Market.waitFor(host, "X展厅：旧机改装");
        // Videos and recommendations load separately, so the test waits for each before asserting.
        Market.waitFor(host, "生活好物");
        assertTrue(Screens.shows(root, "数码新品"));
        assertTrue(Screens.shows(root, "X展厅：折叠屏开箱"));

        // a category shows its videos only
        Screens.click(root, "体验");
        // Choosing 体验 leaves only that category's videos, so 105 must be gone.
        Market.waitFor(host, () -> Screens.shows(root, "X展厅：一周智能家居体验") && !Screens.shows(root, "X展厅：旧机改装"));

        Screens.click(root, "X展厅：一周智能家居体验");
        assertEquals("103", Screens.started(host, VideoLeShiActivity.class).getStringExtra("VIDEODETAIL_ID"));

        Screens.click(root, "数码新品");
        assertEquals("1", Screens.started(host, XRecommendListDetailActivity.class).getStringExtra("id"));
        Screens.click(root, "更多");
        // 更多 passes the recommendations on as one string extra, which holds the section title
        // 生活好物.
        assertTrue(Screens.started(host, XRecommendListActivity.class).getStringExtra("recommend").contains("生活好物"));

        root.findViewById(R.id.img_search).performClick();
        Screens.started(host, VideoSearchActivity.class);

        // The banner's first child is its ViewPager, and tapping the pager's first page opens
        // video 101.
        ViewPager slider = (ViewPager) ((ViewGroup) root.findViewById(R.id.cycle_view_x)).getChildAt(0);
        slider.getChildAt(0).performClick();
        assertEquals("101", Screens.started(host, VideoLeShiActivity.class).getStringExtra("VIDEODETAIL_ID"));
    }
}
