/*
 * Robolectric tests for the review page, run against the fake server from TestServer.start(),
 * whose Store is read back after a submit. open builds the page for article 5 with a
 * confirmRefused code and a time left in seconds. One test checks that an empty opinion is refused
 * by a toast and that a written one reaches the article as status and reason. The other checks
 * that zero time blocks the send.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnderReviewActivityTest {

    private Store store;

    @Before
    public void setUp() {
        // Each test gets a new store, and open must come after it because the page talks to that
        // server.
        store = TestServer.start();
    }

    /**
     * seconds becomes the "time" extra, from which the page draws its countdown.
     */
    private static UnderReviewActivity open(int confirmRefused, long seconds) {
        Intent intent = new Intent().putExtra("confirmRefused", confirmRefused).putExtra("article_id", "5")
                .putExtra("name", "公证人老王").putExtra("time", seconds);
        return Robolectric.buildActivity(UnderReviewActivity.class, intent).setup().get();
    }

    @Test
    public void aRefusalWithItsReasonReachesTheArticle() throws Exception {
        UnderReviewActivity review = open(2, 600);
        View root = review.getWindow().getDecorView();
        // 600 seconds shows as 10:00, or as 09:59 if one tick already ran, so either text passes.
        assertTrue(Screens.shows(root, "10:00") || Screens.shows(root, "09:59"));
        Screens.click(root, "提交");
        // With the opinion field empty, the submit stops at a toast and sends nothing.
        assertEquals("请填写审核意见", ShadowToast.getTextOfLatestToast());

        ((EditText) review.findViewById(R.id.et_yi_jian)).setText("描述与照片不符");
        Screens.click(root, "提交");
        // The submit is asynchronous, so loopers run until the success toast appears; only then is
        // the store read.
        TestServer.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // A submit with confirmRefused 2 leaves article 5 at status 3, with the written text as
        // reject_reason.
        assertEquals("3", Store.text(store.find("voc_articles", "article_id", "5"), "article_status"));
        assertEquals("描述与照片不符", Store.text(store.find("voc_articles", "article_id", "5"), "reject_reason"));
    }

    @Test
    public void nothingIsSentOnceTheTimeIsUp() {
        // A time of 0 means the review window is already over when the page opens.
        UnderReviewActivity review = open(1, 0);
        ((EditText) review.findViewById(R.id.et_yi_jian)).setText("通过");
        Screens.click(review.getWindow().getDecorView(), "提交");
        assertEquals("已过审核时间", ShadowToast.getTextOfLatestToast());
        // Article 5 keeps status 1 in the store, so the refused send changed nothing on the
        // server.
        assertEquals("1", Store.text(store.find("voc_articles", "article_id", "5"), "article_status"));
    }
}
