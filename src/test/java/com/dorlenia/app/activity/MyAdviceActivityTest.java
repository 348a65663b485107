/*
 * Tests the feedback screen: the typed content and mail are sent to the server, whose answer comes
 * back in a dialog. On success a feedback row is stored and confirming closes the screen; a mail
 * the server rejects keeps the input and stores nothing.
 */
package com.dorlenia.app.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyAdviceActivityTest {

    private Store store;
    private MyAdviceActivity activity;

    @Before
    public void setUp() {
        store = TestServer.start();
        activity = Robolectric.buildActivity(MyAdviceActivity.class).setup().get();
    }

    /**
     * Fills both fields, presses "提交" and waits for the answer dialog, which it returns.
     */
    private Dialog submit(String content, String email) throws Exception {
        ((EditText) activity.findViewById(R.id.about_me_content)).setText(content);
        ((EditText) activity.findViewById(R.id.about_me_email)).setText(email);
        Screens.click(activity.getWindow().getDecorView(), "提交");
        // The dialog comes only after the server answers, hence the wait.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void feedbackReachesTheServerAndTheScreenCloses() throws Exception {
        assertTrue(Screens.shows(activity.getWindow().getDecorView(), "我的建议"));
        Dialog dialog = submit("希望能按小组筛选帖子", "lan@mail.example");
        assertTrue(Screens.shows(dialog.getWindow().getDecorView(), "你的意见和反馈已成功提交"));
        // The stored content starts with the typed text followed by a new line and an opening
        // parenthesis; only that start is checked.
        assertTrue(Store.text(store.all("feedback").get(0), "content").startsWith("希望能按小组筛选帖子\n("));
        Screens.click(dialog.getWindow().getDecorView(), "确定");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongEmailShowsTheServersMessageAndKeepsTheInput() throws Exception {
        Dialog dialog = submit("希望能按小组筛选帖子", "not-an-email");
        assertTrue(Screens.shows(dialog.getWindow().getDecorView(), "请输入正确的邮箱"));
        Screens.click(dialog.getWindow().getDecorView(), "确定");
        // Confirming the error dialog leaves the screen open with the typed mail still in place.
        assertFalse(activity.isFinishing());
        assertEquals("not-an-email", ((EditText) activity.findViewById(R.id.about_me_email)).getText().toString());
        assertTrue(store.all("feedback").isEmpty());
    }
}
