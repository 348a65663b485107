/*
 * Drives the notary's review screen for article 5. Setup stamps the article as claimed 90 seconds
 * ago and stores user 12 and a token in preferences as a logged-in user. The first test checks the
 * article text and a running countdown, then checks that the refuse and pass buttons each start
 * UnderReviewActivity with the article id, the reviewer's name and the seconds left. The second
 * test blanks the token and expects the pass button to send the guest to LoginActivity instead.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.view.View;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClientJustDetailActivityTest {

    @Before
    public void setUp() {
        // the notary took the article 90 seconds ago
        TestServer.start().find("voc_articles", "article_id", "5")
                .addProperty("claimed_at", String.valueOf(System.currentTimeMillis() - 90 * 1000));
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", "12");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "t12");
    }

    /** As the notary's list opens an article under review: its id as text, its type as a number. */
    private static ClientJustDetailActivity open() {
        return Robolectric.buildActivity(ClientJustDetailActivity.class,
                new Intent().putExtra("article_id", "5").putExtra("type", 1)).setup().get();
    }


    @Test
    public void showsTheArticleCountsDownItsTimeAndHandsItToTheReview() throws Exception {
        ClientJustDetailActivity detail = open();
        View root = Market.root(detail);
        Market.waitFor(detail, "笔记本屏幕出现亮线");
        assertTrue(Screens.shows(root, "开机一周后屏幕中间出现一条竖向亮线。"));
        assertTrue(Screens.shows(root, "标签：电脑    云帆"));
        // "28:2" fits a minutes-and-seconds countdown between 28:29 and 28:20, just below the
        // 28:30 left right after a claim made 90 seconds ago.
        Market.waitFor(detail, "28:2");

        Screens.click(root, "驳回");
        Intent refuse = Screens.started(detail, UnderReviewActivity.class);
        // The refuse button sends confirmRefused 2, and the pass button below sends 1.
        assertEquals(2, refuse.getIntExtra("confirmRefused", 0));
        assertEquals("5", refuse.getStringExtra("article_id"));
        assertEquals("公证人老王", refuse.getStringExtra("name"));
        long left = refuse.getLongExtra("time", 0);
        // Seconds left must lie strictly between 1680 and 1710: 1710 is 1800 minus the 90 seconds
        // since the claim, and the lower bound leaves up to half a minute for the test itself to
        // run.
        assertTrue(String.valueOf(left), left > 1680 && left < 1710);
        Screens.click(root, "通过");
        assertEquals(1, Screens.started(detail, UnderReviewActivity.class).getIntExtra("confirmRefused", 0));
    }

    @Test
    public void aGuestIsSentToLogIn() throws Exception {
        // An empty token is what makes the user a guest here; the user id stays set.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "");
        ClientJustDetailActivity detail = open();
        Screens.click(Market.root(detail), "通过");
        // The guest is never sent to UnderReviewActivity; only the login intent and its laiyuan
        // extra are checked.
        assertEquals("VideoDetail", Screens.started(detail, LoginActivity.class).getStringExtra("laiyuan"));
    }
}
