/*
 * Tests the notice list of the signed-in user. It waits for the notices and checks the order of
 * two of them by where their texts fall in the screen's text list. It checks that two rows have
 * different background colours. Then three notices open three different screens: a post by id, a
 * video by id and a web page by URL. Opening the post also adds a notice_reads row for user "1" in
 * the store.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyNoticeActivityTest {

    /**
     * Climbs from the text to its enclosing rl_notice_list row and returns the row's ColorDrawable
     * colour. It gives 0 when the background is missing or another drawable type, and a
     * transparent ColorDrawable gives 0 as well.
     */
    private static int tint(View root, String content) {
        View row = Screens.find(root, content);
        while (row.getId() != R.id.rl_notice_list) {
            row = (View) row.getParent();
        }
        return row.getBackground() instanceof ColorDrawable ? ((ColorDrawable) row.getBackground()).getColor() : 0;
    }

    @Test
    public void theNoticesShowNewestFirstAndOpenTheirPostVideoOrPage() throws Exception {
        Store store = Account.signedIn();
        MyNoticeActivity activity = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(root, "欢迎加入社区，完善资料可获得积分"));
        assertTrue(Screens.texts(root).indexOf("DORLENIA  精选") < Screens.texts(root).indexOf("DORLENIA  链接"));
        // The first notice's row must have this background colour; the second's must not.
        assertEquals(0xfff5f7fa, tint(root, "你关注的话题有了新回复"));
        assertFalse(tint(root, "新视频上线：一周真实体验") == 0xfff5f7fa);

        Screens.tapRow(root, "你关注的话题有了新回复");
        Intent post = Screens.started(activity, IndexCorousel.class);
        assertEquals("3", post.getStringExtra("key_url"));
        // The read is recorded asynchronously after the post opens, so it is polled for.
        TestServer.idleUntil(() -> store.find("notice_reads", "user_id", "1") != null);

        Screens.tapRow(root, "新视频上线：一周真实体验");
        // Video notices pass their id under VIDEODETAIL_ID rather than key_url.
        assertEquals("1", Screens.started(activity, VideoLeShiActivity.class).getStringExtra("VIDEODETAIL_ID"));
        Screens.tapRow(root, "欢迎加入社区，完善资料可获得积分");
        Intent page = Screens.started(activity, DorleniaFixActivity.class);
        assertEquals("http://app.example/mobile/test", page.getStringExtra("key_url"));
    }
}
