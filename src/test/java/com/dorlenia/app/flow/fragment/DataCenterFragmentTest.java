/*
 * Hosts the data-centre fragment against the test server, waits for the owner's three reports, and
 * checks their titles and buttons in order; it then taps a download button and checks that exactly
 * one DownloadManager request went out, for the first report's file.
 */
package com.dorlenia.app.flow.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataCenterFragmentTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void listsTheOwnersReportsAndDownloadsTheOneTapped() throws Exception {
        FragmentActivity host = Market.host(new DataCenterFragment());
        View root = host.getWindow().getDecorView();
        // The condition names the last report title, so the comparison below runs against the full
        // list.
        TestServer.idleUntil(() -> Screens.shows(root, "微博粉丝统计周报"));
        assertEquals("[数据中心, 视频广告曝光量周报, 下载, 视频广告曝光量月报, 下载, 微博粉丝统计周报, 下载]",
                Screens.texts(root).toString());

        // Three rows share this label; the address checked below belongs to the first report
        // listed, the video-exposure weekly report.
        Screens.click(root, "下载");
        DownloadManager downloads = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download manager's shadow records each enqueued request, so a count of one means the
        // tap enqueued a single download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://mcn.host.example/report/65/video_week.xlsx",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
