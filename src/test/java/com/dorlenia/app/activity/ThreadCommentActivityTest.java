/*
 * Posts replies to thread 1 through the reply screen while signed in against a test server. A
 * reply with text is confirmed by a toast, closes the screen and appears on the post's mobile
 * page. An empty reply gets a failure toast and adds nothing, and the screen can still send
 * afterwards.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThreadCommentActivityTest {

    private Store store;

    @Before
    public void signIn() {
        store = TestServer.start();
        Member.signIn(store);
    }

    /**
     * Opens the reply screen for thread 1, types the text and taps the button labelled 发送. Callers
     * then wait for the toast that the server's answer produces.
     */
    private ThreadCommentActivity send(String text) {
        Intent intent = new Intent().putExtra(ThreadCommentActivity.THREAD_ID, "1");
        ThreadCommentActivity screen = Robolectric.buildActivity(ThreadCommentActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.editContent)).setText(text);
        Screens.click(screen.getWindow().getDecorView(), "发送");
        return screen;
    }

    @Test
    public void aReplyReachesThePostAndShowsOnItsPage() throws Exception {
        ThreadCommentActivity screen = send("同感，续航很好");
        Market.waitForToast("评论成功！");
        assertTrue(screen.isFinishing());
        assertTrue(TestServer.get("http://plus.myapp.example/mobile/post/1?app=true").contains("同感，续航很好"));
    }

    @Test
    public void anEmptyReplyIsRefusedAndTheReplyCanBeSentAgain() throws Exception {
        ThreadCommentActivity screen = send("");
        Market.waitForToast("对不起，评论失败！");
        // The thread still has exactly one reply in the store, so the empty reply added nothing.
        assertEquals(1, store.where("replies", "thread_id", "1").size());
        ((EditText) screen.findViewById(R.id.editContent)).setText("补上内容");
        Screens.click(screen.getWindow().getDecorView(), "发送");
        Market.waitForToast("评论成功！");
        // The second send adds exactly one reply, bringing the count from 1 to 2.
        assertEquals(2, store.where("replies", "thread_id", "1").size());
    }
}
