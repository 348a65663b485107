/*
 * Launches the splash screen as the launcher would, against a test server started before each
 * test, and checks what happens after its delay. It must open the main screen and finish at two
 * seconds but not at 1.9, and cache the index header and video categories. It keeps a newer server
 * version's download link and message for an update. For a version answer without a version
 * number, it clears the stored update message and still opens the main screen just once.
 */
package com.dorlenia.app.activity;

import android.content.Intent;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Server data store that each test fills before launching, so the splash screen's requests
     * read what the test put there.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    /** Starts the app as the launcher does. */
    static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void cachesTheIndexHeaderAndVideoCategoriesAndOpensMainActivityAfterItsDelay() throws Exception {
        SplashActivity splash = launch();
        assertTrue(splash.findViewById(R.id.splash_gif).isShown());
        // 1900 ms of main-looper time is just short of the delay, so nothing may have started yet;
        // the next 100 ms reaches 2000 ms, and the main screen must start then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // The caches fill from server answers that can arrive after the navigation, so the test
        // waits until both stored JSON strings contain the expected titles instead of asserting at
        // once.
        TestServer.idleUntil(() -> PreferenceUtils.getString(splash, SplashActivity.INDEXHEADERJSON).contains("新机开箱：一周真实体验")
                && PreferenceUtils.getString(splash, SplashActivity.VIDEOTABJSON).contains("新品上手与深度测评"));
    }

    @Test
    public void aNewerVersionOnTheServerIsKeptForTheUpdate() throws Exception {
        // The update path is taken only if 1.10 counts as newer than the app's own version.
        store.put("versions", "{\"version\":\"1.10\",\"download\":\"http://app.host.example/download/dorlenia-1.10.apk\",\"message\":\"修复了视频播放\"}");
        SplashActivity splash = launch();
        // Two seconds covers the splash delay, after which the version answer is awaited until
        // auto_update is set.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.idleUntil(() -> PreferenceUtils.getBoolean(splash, "auto_update"));
        assertEquals("http://app.host.example/download/dorlenia-1.10.apk", PreferenceUtils.getString(splash, "update_url"));
        assertEquals("修复了视频播放", PreferenceUtils.getString(splash, "auto_update_message"));
    }

    @Test
    public void anUnreadableVersionOpensMainActivityOnlyOnce() throws Exception {
        // The record has no version field, which is what makes this answer unreadable.
        store.put("versions", "{\"download\":\"http://app.host.example/download/dorlenia.apk\",\"message\":\"无版本号\"}");
        // A stale update message is stored first, so its clearing shows the unreadable answer was
        // handled.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "auto_update_message", "上次的说明");
        SplashActivity splash = launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.idleUntil(() -> PreferenceUtils.getString(splash, "auto_update_message").isEmpty());
        Screens.started(splash, MainActivity.class);
        // The first start has already been checked, so a null here means no further activity was
        // started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
