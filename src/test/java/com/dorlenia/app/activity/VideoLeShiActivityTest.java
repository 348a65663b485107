/*
 * Opens the video detail screen for video 1 against a test server that holds user 7 and knows the
 * token tok7. Signed in, the page shows the title and comments, and a posted comment appears in
 * the list under the user's name. A reply to it is stored with the parent's id as source_id, and a
 * like adds one approval for user 7. As a guest, tapping comment leads to sign-in, and share opens
 * a panel whose fifth entry is 新浪微博.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dorlenia.app.MainScreens;
import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoLeShiActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        // User 7 has an empty profile image and is the account the signed-in test posts as, so its
        // name 小测 shows beside the new comment.
        store.put("users", "{\"id\":\"7\",\"username\":\"小测\",\"profile_image_url\":\"\"}");
        // Lets the server accept tok7 as user 7. Only the first test stores tok7 as the app's
        // token, so the second test runs as a guest.
        MainScreens.knowsToken(store, "tok7", "7");
    }

    /**
     * Builds the screen for the given video id and waits for a seeded comment to show, then for
     * the loading cover to go, so callers start from a fully loaded page.
     */
    private VideoLeShiActivity open(String id) throws Exception {
        VideoLeShiActivity video = Robolectric.buildActivity(VideoLeShiActivity.class,
                new Intent().putExtra("VIDEODETAIL_ID", id)).setup().get();
        Market.waitFor(video, "更新后流畅多了。");
        // the loading cover goes a second after the video's own answer
        Market.waitFor(video, () -> !Screens.shows(Market.root(video), "加载中"));
        return video;
    }

    @Test
    public void showsTheVideoWithItsCommentsAndACommentShowsOnTheNextRead() throws Exception {
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "tok7");
        VideoLeShiActivity video = open("1");
        View root = Market.root(video);
        assertTrue(Screens.shows(root, "新机开箱：一周真实体验"));
        assertTrue(Screens.shows(root, "3条评论"));
        assertTrue(Screens.shows(root, "林小岚"));
        assertFalse(Screens.shows(root, "加载中"));

        // With a token stored, the comment button opens the input box instead of the sign-in
        // screen.
        root.findViewById(R.id.r_b_comment).performClick();
        ((android.widget.EditText) root.findViewById(R.id.input_et1)).setText("拍照样张能多放几张吗");
        Screens.click(root, "发送");
        View list = root.findViewById(R.id.video_detail_commentlist);
        // The new comment shows only after the list is read again, so the test waits for it inside
        // the comment list view.
        Market.waitFor(video, () -> Screens.shows(list, "拍照样张能多放几张吗"));
        assertTrue(Screens.shows(list, "小测"));
        // 回复 on a comment sends the text as a reply to it
        Market.inRow(list, "拍照样张能多放几张吗", R.id.replay_comment).performClick();
        ((android.widget.EditText) root.findViewById(R.id.input_et1)).setText("下周补上");
        Screens.click(root, "发送");
        TestServer.idleUntil(() -> store.find("video_comments", "message", "下周补上") != null);
        // A reply is stored with source_id equal to the id of the comment it answers.
        assertEquals(Store.text(store.find("video_comments", "message", "拍照样张能多放几张吗"), "id"),
                Store.text(store.find("video_comments", "message", "下周补上"), "source_id"));

        root.findViewById(R.id.r_b_dianzan).performClick();
        Market.waitForToast("点赞成功");
        // Exactly one approval row for user 7 shows that the like was stored once.
        assertEquals(1, store.where("approvals", "user_id", "7").size());
    }

    @Test
    public void aGuestIsSentToSignInAndShareOpensThePanel() throws Exception {
        VideoLeShiActivity video = open("1");
        View root = Market.root(video);
        root.findViewById(R.id.r_b_comment).performClick();
        // With no token stored, comment leads to the sign-in screen instead of the input box.
        Screens.started(video, LoginActivity.class);

        root.findViewById(R.id.r_b_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // Position 4 is the fifth item of the share grid's adapter.
        assertEquals("新浪微博", ((GridView) share.getContentView().findViewById(R.id.share_gridview)).getAdapter().getItem(4));
    }
}
