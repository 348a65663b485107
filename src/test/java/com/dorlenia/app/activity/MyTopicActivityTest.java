/*
 * Tests the user's own posts. MyTopicActivity lists three posts and opens them. It reloads them
 * after a lifecycle return, and its pen icon starts the post composer. MyTopicActivity2 has a
 * posts tab and a drafts tab. The drafts tab lists only this user's drafts from the local
 * DraftDao, and a draft opens the composer in draft mode with its text and group id.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.bean.DraftInfo;
import com.dorlenia.app.dao.DraftDao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTopicActivityTest {

    @Before
    public void setUp() {
        Account.signedIn();
    }

    @Test
    public void myPostsOpenAndComeBackOnReturnAndThePenStartsAPost() throws Exception {
        ActivityController<MyTopicActivity> screen = Robolectric.buildActivity(MyTopicActivity.class).setup();
        MyTopicActivity activity = screen.get();
        View root = activity.getWindow().getDecorView();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.all_mytop_list)).getRefreshableView();
        // The adapter is null until loaded; its count includes header views, so the check
        // subtracts them to get three posts.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
        // Another user's post must not be among these three.
        assertFalse(Screens.shows(root, "百元耳机推荐"));

        Screens.tapRow(root, "晒晒我的桌面");
        assertEquals("3", Screens.started(activity, IndexCorousel.class).getStringExtra("key_url"));
        // Pause, stop, restart, start and resume play the return from the post screen; the list is
        // reloaded before the second tap.
        screen.pause().stop().restart().start().resume();
        TestServer.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
        Screens.tapRow(root, "新手机一周体验");
        assertEquals("1", Screens.started(activity, IndexCorousel.class).getStringExtra("key_url"));

        activity.findViewById(R.id.iv_post_group).performClick();
        Screens.started(activity, PostMessageActivity.class);
    }

    @Test
    public void theTabsShowMyPostsAndMyDraftsWhichOpenToEdit() throws Exception {
        // Drafts are written to the local database before the activity is built. The two differ in
        // the seventh argument, "1" versus "2", and only the first is expected on screen.
        DraftDao drafts = new DraftDao(org.robolectric.RuntimeEnvironment.getApplication());
        drafts.add("05-06 10:00", "", "周末去爬山", "4", "旅行装备", "", "1", "登山包怎么选");
        drafts.add("05-06 11:00", "", "别人的", "1", "数码开箱", "", "2", "周明的草稿");
        MyTopicActivity2 activity = Robolectric.buildActivity(MyTopicActivity2.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The posts tab shows first; its post is used to tell the tabs apart after switching.
        TestServer.idleUntil(() -> Screens.shows(root, "晒晒我的桌面"));

        Screens.click(root, "草稿箱");
        TestServer.idleUntil(() -> Screens.shows(root, "登山包怎么选"));
        assertFalse(Screens.shows(root, "周明的草稿"));
        assertFalse(Screens.shows(root, "晒晒我的桌面"));
        Screens.tapRow(root, "登山包怎么选");
        Intent edit = Screens.started(activity, PostMessageActivity.class);
        // The draft travels as a serializable draft_bean with draft_origin true; "id" carries the
        // draft's fourth argument, "4".
        assertTrue(edit.getBooleanExtra("draft_origin", false));
        assertEquals("周末去爬山", ((DraftInfo) edit.getSerializableExtra("draft_bean")).text);
        assertEquals("4", edit.getStringExtra("id"));
    }
}
