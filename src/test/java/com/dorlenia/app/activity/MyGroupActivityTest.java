/*
 * Tests the signed-in user's group list and a group's detail page. Both poll with
 * TestServer.idleUntil because the lists and the join state load asynchronously. The first test
 * quits a group through a row's swipe-menu button and checks which membership rows remain, then
 * opens another group. The second opens a group, checks its posts and the joined label, then
 * leaves through a popup and joins again. It checks the label and the store's members table after
 * each step.
 */
package com.dorlenia.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyGroupActivityTest {

    /**
     * Climbs from the view holding the text up to the ListView's direct child, the whole row, so a
     * later text search inside it also reaches the row's swipe-menu button. If the text is not
     * inside a ListView, the walk reaches a parent that is not a View and the cast throws.
     */
    private static View row(View root, String name) {
        View view = Screens.find(root, name);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void myGroupsShowAndTheSwipeMenuQuitsOne() throws Exception {
        Store store = Account.signedIn();
        MyGroupActivity activity = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(root, "桌面改造"));
        // Quitting the group from its row removes the membership with group_id "1" while group
        // "3"'s membership stays.
        Screens.click(row(root, "数码开箱"), "退出");
        TestServer.idleUntil(() -> !Screens.shows(root, "数码开箱"));
        assertNull(store.find("members", "group_id", "1"));
        assertNotNull(store.find("members", "group_id", "3"));

        Screens.tapRow(root, "桌面改造");
        Screens.started(activity, MyGroupDetailActivity.class);
    }

    @Test
    public void aGroupShowsItsPostsAndIsLeftAndJoinedAgain() throws Exception {
        Store store = Account.signedIn();
        MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        Screens.tapRow(groups.getWindow().getDecorView(), "数码开箱");
        MyGroupDetailActivity activity = Screens.next(groups, MyGroupDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        TextView state = (TextView) activity.findViewById(R.id.tv_in_team);
        // The post list and the join label arrive separately, so the wait covers both before any
        // assertion.
        TestServer.idleUntil(() -> Screens.shows(root, "新手机一周体验") && "已加入".equals(state.getText().toString()));
        // A post from another group must not be listed on this group's page.
        assertFalse(Screens.shows(root, "百元耳机推荐"));
        Screens.tapRow(root, "新手机一周体验");
        // The tapped post is opened with its id, "1", under key_url.
        assertEquals("1", Screens.started(activity, IndexCorousel.class).getStringExtra("key_url"));

        state.performClick();
        // The label changes at once, so it is asserted without waiting, while the removal from the
        // store is polled.
        Screens.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "退出小组");
        assertEquals("加入小组", state.getText().toString());
        TestServer.idleUntil(() -> store.find("members", "group_id", "1") == null);

        // A second tap on the label joins again without a popup; the label and the store row both
        // return.
        state.performClick();
        TestServer.idleUntil(() -> "已加入".equals(state.getText().toString()));
        assertNotNull(store.find("members", "group_id", "1"));
    }
}
