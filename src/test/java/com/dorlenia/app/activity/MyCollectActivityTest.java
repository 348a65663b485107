/*
 * Checks the collections screen of the signed-in account: a collect of post 3 added with a later
 * time lists the desk post before the seeded earbuds post, and tapping it starts the post page
 * with id 3.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void showsTheCollectedPostsLastCollectedFirstAndOpensOne() throws Exception {
        Store store = Account.signedIn();
        // Adds a collect of post 3 for user 1 with a newer time, so last-collected-first ordering
        // puts it on top.
        store.put("collects", "{\"user_id\":\"1\",\"thread_id\":\"3\",\"created_at\":\"1493990000\"}");
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting for the earbuds post means the list has loaded.
        TestServer.idleUntil(() -> Screens.shows(root, "百元耳机推荐"));
        List<String> texts = Screens.texts(root);
        // The first condition requires the desk post to be present, since indexOf gives -1 when it
        // is absent.
        assertTrue(texts.indexOf("晒晒我的桌面") >= 0 && texts.indexOf("晒晒我的桌面") < texts.indexOf("百元耳机推荐"));

        Screens.tapRow(root, "晒晒我的桌面");
        Intent post = Screens.started(activity, IndexCorousel.class);
        assertEquals("3", post.getStringExtra("key_url"));
    }
}
