/*
 * Checks that the data center lists only the report kinds an advertiser has an address for, and
 * downloads the tapped one through the system DownloadManager. Seeded rows are removed first, so
 * the single row for cpid 25 is the only source of entries. Its video report address is empty, so
 * that kind must stay off the list while the WeChat and banner kinds show. The download is checked
 * by reading the activity's private mTaskId and looking up the request recorded under that id.
 */
package com.dorlenia.app.advertiser.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataCenterActivityTest {

    @Test
    public void listsTheAdvertisersReportsAndDownloadsTheOneTapped() throws Exception {
        Store store = TestServer.start();
        // Removing every seeded row before adding one leaves no other data-center entry that could
        // add rows to the list.
        for (com.google.gson.JsonObject seeded : store.all("salecp_datacenter")) {
            store.remove("salecp_datacenter", seeded);
        }
        store.put("salecp_datacenter", "{\"cpid\":25,\"videoreport\":\"\",\"wechatreport\":\"http://mcn.host.example/r/wx.xls\","
                + "\"bannerreport\":\"http://mcn.host.example/r/banner.xls\"}");

        DataCenterActivity activity = Robolectric.setupActivity(DataCenterActivity.class);
        View root = activity.getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(root, "官方微信曝光量报表"));
        assertTrue(Screens.shows(root, "官方BANNER曝光量报表"));
        assertFalse(Screens.shows(root, "官方CP视频曝光量周报"));

        // the first row is the second report kind: its own address is fetched
        Screens.click(root, "下载");
        // The shadow DownloadManager keeps each enqueued request, so the address actually handed
        // to it can be compared with the seeded one.
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        long task = ReflectionHelpers.getField(activity, "mTaskId");
        assertEquals("http://mcn.host.example/r/wx.xls", shadowOf(shadowOf(manager).getRequest(task)).getUri().toString());
    }
}
