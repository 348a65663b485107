/*
 * Checks that the program list's price sort and its industry filter both go through the server.
 * setUp caches one category tab and stores two programs that differ in minPay and profession.
 * indexOf finds programs by substring, because the list shows titles inside longer texts.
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

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProgramListFragmentTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        // The list's tabs are the video categories that the start screen keeps.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "mVideoTabJson",
                "{\"code\":200,\"message\":{\"category\":[{\"id\":\"1\",\"title\":\"全部\"}]}}");
        // minPay 99998 and 99999 make the price order of these two rows unambiguous.
        store.put("market_programs", "{\"id\":92,\"progLeiXing\":34,\"progName\":\"金融节目\",\"cpId\":65,\"minPay\":99998,\"profession\":11}");
        store.put("market_programs", "{\"id\":93,\"progLeiXing\":34,\"progName\":\"服务业节目\",\"cpId\":65,\"minPay\":99999,\"profession\":18}");
    }

    /**
     * Returns the index of the first on-screen text containing text, or -1 if none does; unlike
     * List.indexOf it matches a substring.
     */
    private static int indexOf(View root, String text) {
        List<String> texts = Screens.texts(root);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void sortsAndScreensThroughTheServer() throws Exception {
        FragmentActivity activity = Market.host(new ProgramListFragment());
        View root = Market.root(activity);
        Market.settle();  // the first page, before a sort is chosen

        Screens.click(root, "综合排序");
        Market.choose("价格由高到低");
        assertTrue(Screens.shows(root, "价格由高到低"));
        // The dearer 服务业节目 must be listed before 金融节目; if either is missing, the condition stays
        // false and the wait continues.
        Market.waitFor(activity, () -> {
            int dearest = indexOf(root, "服务业节目");
            return dearest >= 0 && dearest < indexOf(root, "金融节目");
        });

        Screens.click(root, "筛选");
        Market.waitFor(activity, "行业类别");
        // Choosing 服务业 in the filter panel is expected to leave only the profession-18 program.
        Screens.click(root, "服务业");
        Screens.click(root, "完成");
        Market.waitFor(activity, () -> Screens.shows(root, "服务业节目") && !Screens.shows(root, "金融节目"));
        // A title this test never stores must not appear after filtering.
        assertFalse(Screens.shows(root, "新机开箱"));
    }
}
