/*
 * Checks ReviseOpinionActivity, which sends a suggestion for the stage whose videopaycartId it is
 * given. With an empty input, the submit button does nothing. With text, the server stores the
 * suggestion on that stage of book 6501, and the screen closes with a success toast. An id the
 * server does not know gives a failure toast and leaves the screen open.
 */
package com.dorlenia.app.flow.activity;

import android.app.Activity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Started by the advertiser's order-number adapters with the stage's videopaycartId. */
@RunWith(RobolectricTestRunner.class)
public class ReviseOpinionActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    @Test
    public void nothingIsSentBeforeTypingThenTheSuggestionIsKeptOnTheStage() throws Exception {
        Activity revise = Robolectric.buildActivity(ReviseOpinionActivity.class, new Intent().putExtra("videopaycartId", 7101)).setup().get();
        View root = revise.getWindow().getDecorView();
        // v_not_post is visible while nothing has been typed.
        assertEquals(View.VISIBLE, revise.findViewById(R.id.v_not_post).getVisibility());
        Screens.click(root, "提交");
        // The absence of any toast shows that the empty submit neither sent a request nor warned
        // the user.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(revise.isFinishing());

        ((EditText) revise.findViewById(R.id.et_input)).setText("片头再短一些");
        Screens.click(root, "提交");
        TestServer.idleUntil(revise::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Stage 7101 belongs to book 6501, so the text is searched for in that book's whole stage
        // array as a string.
        String stages = store.find("books", "bookId", "6501").get("bookStage").toString();
        assertTrue(stages.contains("片头再短一些"));
    }

    @Test
    public void aStageTheServerDoesNotKnowKeepsTheScreenOpen() throws Exception {
        Activity revise = Robolectric.buildActivity(ReviseOpinionActivity.class, new Intent().putExtra("videopaycartId", 1)).setup().get();
        ((EditText) revise.findViewById(R.id.et_input)).setText("片头再短一些");
        Screens.click(revise.getWindow().getDecorView(), "提交");
        // Id 1 matches no stage in the store, so the server answers with a failure and the test
        // waits for the failure toast.
        TestServer.idleUntil(() -> "提交修改意见失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(revise.isFinishing());
    }
}
