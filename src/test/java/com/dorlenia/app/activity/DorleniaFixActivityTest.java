/*
 * Checks that the fix web screen loads exactly the address handed to it in the "key_url" extra and
 * that its "返回" button finishes it; Robolectric builds and sets up the activity, and the web view
 * is read through its shadow.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DorleniaFixActivityTest {

    @Test
    public void loadsThePageItsCallerPassesAndBackCloses() {
        // the 众测 page of the home page's tags
        String url = "http://app.example/mobile/test";
        DorleniaFixActivity page = Robolectric.buildActivity(DorleniaFixActivity.class,
                new Intent().putExtra("key_url", url)).setup().get();
        // The shadow records the last address given to the web view, so equality shows the extra
        // reached it unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.fix_webview)).getLastLoadedUrl());

        Screens.click(page.getWindow().getDecorView(), "返回");
        assertTrue(page.isFinishing());
    }
}
