/*
 * Checks that the CP list's type filter and its sort both go through the server and reshape the
 * list. setUp writes a single category tab into the mVideoTabJson preference and stores two CPs.
 * They differ in cpType and in booknum, 1 against 999. The test first waits for both CPs to load,
 * then filters by type and sorts by volume.
 */
package com.dorlenia.app.advertiser.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// tall enough to show the whole grid
@Config(qualifiers = "h2000dp")
public class CPListFragmentTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        // The list's tabs come from this cached category JSON, so one tab, 全部, is given.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "mVideoTabJson",
                "{\"code\":200,\"message\":{\"category\":[{\"id\":\"1\",\"title\":\"全部\"}]}}");
        store.put("cps", "{\"cpId\":94,\"cpChannel\":\"甲频道\",\"cpType\":40,\"level\":\"74\",\"booknum\":1}");
        store.put("cps", "{\"cpId\":95,\"cpChannel\":\"乙频道\",\"cpType\":41,\"level\":\"77\",\"booknum\":999}");
    }

    @Test
    public void typeAndSortChangeTheListThroughTheServer() throws Exception {
        FragmentActivity activity = Market.host(new CPListFragment());
        View root = Market.root(activity);
        Market.waitFor(activity, "甲频道");
        assertTrue(Screens.shows(root, "乙频道"));

        Screens.click(root, "CP类型");
        Market.choose("DORLENIA-X");
        // Choosing the type leaves 乙频道 listed and 甲频道 gone.
        Market.waitFor(activity, () -> Screens.shows(root, "乙频道") && !Screens.shows(root, "甲频道"));

        Screens.click(root, "综合排序");
        Market.choose("成交量由高到低");
        // After the sort by volume, 乙频道 (booknum 999) must come before 青禾科技频道, a channel this test
        // does not store; if that channel were absent, indexOf would return -1 and the wait would
        // never succeed.
        Market.waitFor(activity, () -> {
            int most = Screens.texts(root).indexOf("乙频道");
            return Screens.shows(root, "成交量由高到低") && most >= 0 && most < Screens.texts(root).indexOf("青禾科技频道");
        });
        // A title this test never stores must not appear in the list.
        assertFalse(Screens.shows(root, "旅行日记"));
    }
}
