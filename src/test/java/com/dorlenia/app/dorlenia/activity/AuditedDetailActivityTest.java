/*
 * Opens the detail screen of an article whose review is already over, against the test server. It
 * checks that the title, author line, label line, rejected status, reviewer name and rejection
 * reason all appear.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuditedDetailActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void showsTheArticleWithItsReview() throws Exception {
        AuditedDetailActivity detail = Robolectric.buildActivity(AuditedDetailActivity.class,
                new Intent().putExtra("article_id", "7")).setup().get();
        View root = detail.getWindow().getDecorView();
        // The article loads from the test server after setup, so its title is awaited before the
        // other texts are asserted.
        TestServer.idleUntil(() -> Screens.shows(root, "耳机一周就坏了"));
        assertTrue(Screens.shows(root, "作者：陈一"));
        assertTrue(Screens.shows(root, "标签：耳机    青禾"));
        assertTrue(Screens.shows(root, "已驳回"));
        assertTrue(Screens.shows(root, "公证人老王"));
        assertTrue(Screens.shows(root, "未提供购买凭证，描述无法核实"));
    }
}
