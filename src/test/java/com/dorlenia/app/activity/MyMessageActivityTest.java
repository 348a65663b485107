/*
 * Tests the message list of the signed-in user. It waits for three messages, taps one to open its
 * post and polls until that feed's status is "Y" in the store. It then runs the lifecycle as when
 * coming back from the post and checks that the list reloads and its rows still open the same
 * post.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    @Test
    public void aMessageOpensItsPostIsReadAndTheListComesBackOnReturn() throws Exception {
        Store store = Account.signedIn();
        ActivityController<MyMessageActivity> screen = Robolectric.buildActivity(MyMessageActivity.class).setup();
        MyMessageActivity activity = screen.get();
        View root = activity.getWindow().getDecorView();
        // PullToRefreshListView wraps an inner ListView; its adapter also counts header views, so
        // 4 adapter items with 1 header means 3 messages.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_my_message)).getRefreshableView();
        // The adapter stays null until the first load finishes, hence the null check before
        // counting.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);

        Screens.tapRow(root, "续航怎么样？一天一充吗");
        Intent post = Screens.started(activity, IndexCorousel.class);
        assertEquals("1", post.getStringExtra("key_url"));
        TestServer.idleUntil(() -> "Y".equals(Store.text(store.find("feeds", "id", "1"), "status")));

        // back from the post: the list is loaded again and its rows still open their posts
        screen.pause().stop().restart().start().resume();
        // The adapter exists by now, so only the count is awaited after the reload.
        TestServer.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
        Screens.tapRow(root, "续航怎么样？一天一充吗");
        assertEquals("1", Screens.started(activity, IndexCorousel.class).getStringExtra("key_url"));
    }
}
