/*
 * Checks that the declaration screen loads the HTML asset shipped with the app into its
 * pull-to-refresh web view, that the asset holds the agreement heading, and that the back icon
 * finishes the screen.
 */
package com.dorlenia.app.activity;

import android.webkit.WebView;

import com.dorlenia.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDeclaretionActivityTest {

    @Test
    public void showsTheShippedDeclarationAndBackCloses() throws Exception {
        MyDeclaretionActivity activity = Robolectric.buildActivity(MyDeclaretionActivity.class).setup().get();
        WebView web = ((PullToRefreshWebView) activity.findViewById(R.id.pull_refresh_webview2)).getRefreshableView();
        // The web view loads the asset's file address directly, not a server page.
        assertEquals("file:///android_asset/appDec.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("appDec.html")) {
            // The delimiter \A matches only at the start of input, so the scanner reads the whole
            // asset as one token before the heading is searched.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("用户协议与声明"));
        }
        // The back icon finishes the screen.
        activity.findViewById(R.id.tab_iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
