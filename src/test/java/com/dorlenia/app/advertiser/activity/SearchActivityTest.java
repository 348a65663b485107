/*
 * Runs the search screen against the test server. Once the keyword is searched, the default list
 * must give way to the seeded video. Switching the category to CP must show the seeded channel
 * along with the level sort option. The loop then checks that a typed but unsearched keyword does
 * not filter the WeChat and banner categories, each of which must show one of the default entries.
 */
package com.dorlenia.app.advertiser.activity;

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

import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        store.put("market_programs", "{\"id\":96,\"progLeiXing\":34,\"progName\":\"测试搜索视频\",\"cpId\":65,\"minPay\":10}");
        store.put("cps", "{\"cpId\":97,\"cpChannel\":\"测试搜索频道\",\"cpType\":41,\"level\":\"74\",\"booknum\":3}");
    }

    @Test
    public void searchesByKeywordAndCategoryThroughTheServer() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = Market.root(activity);
        // This title is a default entry shown before any search; its disappearance later shows the
        // search replaced the list.
        Market.waitFor(activity, "新机开箱：一周真实体验");

        ((EditText) activity.findViewById(R.id.et_search)).setText("测试搜索");
        activity.findViewById(R.id.img_search).performClick();
        Market.waitFor(activity, () -> Screens.shows(root, "测试搜索视频") && !Screens.shows(root, "新机开箱：一周真实体验"));

        Screens.click(root, "搜视频");
        Market.choose("搜CP");
        Market.waitFor(activity, "测试搜索频道");
        assertTrue(Screens.shows(root, "等级由高到低"));
        assertFalse(Screens.shows(root, "测试搜索视频"));

        // a keyword typed but not searched is not asked for when the category changes
        String shown = "搜CP";
        for (String[] category : new String[][]{{"搜微信", "旅行日记服务号"}, {"搜官广", "官网首页横幅"}}) {
            ((EditText) activity.findViewById(R.id.et_search)).setText("测试搜索");
            Screens.click(root, shown);
            Market.choose(category[0]);
            Market.waitFor(activity, category[1]);
            shown = category[0];
        }
    }
}
