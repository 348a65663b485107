/*
 * Robolectric tests for two result pages: each is built with setup(), must show its heading, and
 * must finish when its one button is tapped. The success page needs no extras, while the audited
 * page is given an article id and a reject reason.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The pages that only tell a result: a sent application, the review management. */
@RunWith(RobolectricTestRunner.class)
public class ResultPagesTest {

    @Test
    public void successPageClosesOnItsButton() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the decor view is searched.
        InfoPostSuccessActivity page = Robolectric.buildActivity(InfoPostSuccessActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(Screens.shows(root, "提交成功"));
        Screens.click(root, "完成");
        // isFinishing turns true only once the button's handler has called finish().
        assertTrue(page.isFinishing());
    }

    @Test
    public void auditedPageShowsItsTitleAndGoesBack() {
        // The page is opened with article 7 and a refusal reason as extras.
        AuditedActivity page = Robolectric.buildActivity(AuditedActivity.class,
                new Intent().putExtra("article_id", "7").putExtra("reject_reason", "未提供购买凭证")).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(Screens.shows(root, "审核管理"));
        Screens.click(root, "返回");
        assertTrue(page.isFinishing());
    }
}
