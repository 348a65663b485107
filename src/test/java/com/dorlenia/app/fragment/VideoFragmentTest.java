/*
 * Checks the video fragment. With the categories cached in preferences, the first tab shows its
 * videos and the second tab shows another category's. A video's picture opens the detail screen.
 * setUp fetches the categories from the test server, decrypts them, and stores them under
 * mVideoTabJson before the fragment is hosted.
 */
package com.dorlenia.app.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.VideoLeShiActivity;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VideoFragmentTest {

    @Before
    public void setUp() throws Exception {
        // The server must be running before the categories are fetched from it below.
        TestServer.start();
        // the categories as the start screen keeps them
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "mVideoTabJson",
                AESUtil.decrypt(TestServer.get("http://app.videosite.example/video/category")));
    }

    @Test
    public void eachCategoryTabShowsItsVideosWhichOpenTheirDetail() throws Exception {
        FragmentActivity activity = Market.host(new VideoFragment());
        View root = Market.root(activity);
        Market.waitFor(activity, "四款降噪耳机横评");
        assertTrue(Screens.shows(root, "开箱"));
        assertTrue(Screens.shows(root, "12:30"));
        // The second category's video must not show before its tab is chosen, so its appearance
        // later shows that the tab switch loaded it.
        assertFalse(Screens.shows(root, "机械键盘开箱"));

        ((ViewPager) root.findViewById(R.id.fragement_video_viewpager)).setCurrentItem(1);
        Market.waitFor(activity, "机械键盘开箱");

        // The first view with the picture id is clicked; the started intent is kept, but only its
        // target class is checked.
        root.findViewById(R.id.item_recyclerview_itemvideofragment_video_iv).performClick();
        Intent detail = Screens.started(activity, VideoLeShiActivity.class);
    }
}
