/*
 * Two smoke tests, each building one statistics screen directly, checking a text it always shows
 * and confirming that tapping 返回 finishes it.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;

import com.dorlenia.app.Screens;
import com.dorlenia.app.advertiser.Market;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewStatisticsADActivityTest {

    @Test
    public void theStatisticsScreenShowsItsTitleAndBackCloses() {
        ViewStatisticsADActivity activity = Robolectric.buildActivity(ViewStatisticsADActivity.class).setup().get();
        assertTrue(Screens.shows(Market.root(activity), "查看统计"));
        Screens.click(Market.root(activity), "返回");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebsiteStatisticsScreenListsThePlatformsAndBackCloses() {
        // The website screen gets bookId and paycartId as string extras.
        Intent intent = new Intent().putExtra("bookId", "201").putExtra("paycartId", "5");
        ViewStatisticsWebsiteADActivity activity = Robolectric.buildActivity(ViewStatisticsWebsiteADActivity.class, intent).setup().get();
        // The website screen must list the platform names.
        assertTrue(Screens.shows(Market.root(activity), "哔哩哔哩"));
        Screens.click(Market.root(activity), "返回");
        assertTrue(activity.isFinishing());
    }
}
