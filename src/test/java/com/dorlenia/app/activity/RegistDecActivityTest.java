package com.dorlenia.app.activity;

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
public class RegistDecActivityTest {

    @Test
    public void showsTheAgreementAndBackCloses() {
        RegistDecActivity activity = Robolectric.buildActivity(RegistDecActivity.class).setup().get();
        assertTrue(Screens.shows(activity.getWindow().getDecorView(), "用户协议"));
        WebView web = (WebView) activity.findViewById(R.id.regist_dec_webview);
        assertEquals("file:///android_asset/appDec.html", shadowOf(web).getLastLoadedUrl());
        Screens.click(activity.getWindow().getDecorView(), "返回");
        assertTrue(activity.isFinishing());
    }
}
