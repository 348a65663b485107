/*
 * Exercises the users' talk detail screen for article 2 as user 12, reading results back from the
 * test server's Store. One test posts two comments, likes the article and votes for two options.
 * It then reopens the screen and checks the comment, a like count of 4, a hidden vote area and two
 * stored vote records. The other test checks that an empty vote and an empty comment are refused
 * with toasts, and that a guest's like goes to login without writing a like.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 2000dp height gives the page room to lay out rows far down it, such as vote options and
 * comments, so they exist for clicks and text checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClientVoicesImgDetailActivityTest {

    /**
     * Kept from setup so the tests can see what the screen wrote to the server's tables.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", "12");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "t12");
    }

    /** As the users' talk list opens an article: its id as text, its type as a number. */
    private static ClientVoicesImgDetailActivity open(String articleId, int type) throws Exception {
        ClientVoicesImgDetailActivity detail = Robolectric.buildActivity(ClientVoicesImgDetailActivity.class,
                new Intent().putExtra("article_id", articleId).putExtra("type", type)).setup().get();
        // The author prefix appears once the article has loaded, so every caller starts from a
        // filled screen.
        Market.waitFor(detail, "作者：");
        Market.settle();  // its comments too, which may be none
        return detail;
    }

    @Test
    public void aCommentALikeAndAVoteReachTheServerAndShowOnTheNextRead() throws Exception {
        ClientVoicesImgDetailActivity detail = open("2", 2);
        View root = Market.root(detail);
        Market.waitFor(detail, "最近想换机，大家说说最看重的几点。");
        assertTrue(Screens.shows(root, "作者：陈一"));
        assertTrue(Screens.shows(root, "标签：手机    云帆"));
        assertTrue(Screens.shows(root, "最看重的是（可多选）"));
        assertTrue(Screens.shows(root, "价格"));

        // The comment icon opens the input before text can be typed and sent; it is clicked again
        // for the second comment.
        detail.findViewById(R.id.iv_comment_image).performClick();
        ((EditText) detail.findViewById(R.id.input_et1)).setText("我最看重拍照");
        Screens.click(root, "发送");
        Market.waitFor(detail, "我最看重拍照");
        // The new comment is shown with the commenter's name, which the server's user data gives
        // for user 12.
        assertTrue(Screens.shows(root, "公证人老王"));
        detail.findViewById(R.id.iv_comment_image).performClick();
        ((EditText) detail.findViewById(R.id.input_et1)).setText("其次是续航");
        Screens.click(root, "发送");
        // Limiting the check to the comment list keeps the text still typed in the input field
        // from satisfying it.
        Market.waitFor(detail, () -> Screens.shows(detail.findViewById(R.id.rv_comment_list), "其次是续航"));

        detail.findViewById(R.id.iv_like_img).performClick();
        // The like is checked on the server side only, by polling the store until a voc_likes row
        // for article 2 exists.
        TestServer.idleUntil(() -> store.find("voc_likes", "article_id", "2") != null);

        // inRow finds the select icon in the row that holds the given option text, so two options
        // are chosen before voting.
        Market.inRow(root, "拍照", R.id.iv_select_images).performClick();
        Market.inRow(root, "价格", R.id.iv_select_images).performClick();
        Screens.click(root, "投票");
        Market.waitForToast("投票成功");
        assertTrue(detail.isFinishing());

        // A fresh screen reads everything back from the server, so what it shows comes from what
        // was stored rather than from the first screen's state.
        ClientVoicesImgDetailActivity again = open("2", 2);
        Market.waitFor(again, "我最看重拍照");
        // The count read back, 4, includes the like given above.
        assertEquals("4", ((android.widget.TextView) again.findViewById(R.id.tv_like_number)).getText().toString());
        // Once the user has voted, the vote area is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.vote_layout).getVisibility());
        // Each chosen option gives one vote record, so two picks give two rows for user 12.
        assertEquals(2, store.where("voc_vote_records", "user_id", "12").size());
    }

    @Test
    public void aVoteOfNothingAnEmptyCommentAndAGuestAreRefused() throws Exception {
        ClientVoicesImgDetailActivity detail = open("2", 2);
        View root = Market.root(detail);
        // No option is picked yet, so the vote fails.
        Screens.click(root, "投票");
        Market.waitForToast("投票失败");
        detail.findViewById(R.id.iv_comment_image).performClick();
        // Sending with the input left empty is refused.
        Screens.click(root, "发送");
        Market.waitForToast("评论失败");
        detail.findViewById(R.id.iv_comment_image).performClick();
        ((EditText) detail.findViewById(R.id.input_et1)).setText("价格最要紧");
        Screens.click(root, "发送");
        // A non-empty comment still goes through after the two refusals.
        Market.waitFor(detail, () -> Screens.shows(detail.findViewById(R.id.rv_comment_list), "价格最要紧"));

        // Blanking the token on the running screen turns the next like click into a guest's.
        PreferenceUtils.setString(detail, "token", "");
        detail.findViewById(R.id.iv_like_img).performClick();
        Screens.started(detail, LoginActivity.class);
        // The guest's like must not reach the server.
        assertTrue(store.where("voc_likes", "article_id", "2").isEmpty());
    }
}
