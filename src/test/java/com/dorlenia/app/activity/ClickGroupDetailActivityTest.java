/*
 * Checks a group's page. A signed-in member joins, then quits through the popup of the 已加入 button,
 * and each change shows in My groups, read from a freshly opened group list. A guest who taps join
 * or the post icon is sent to LoginActivity instead.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClickGroupDetailActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    /**
     * Opens the page of the group with this id, passed as the "id" extra.
     */
    private static ClickGroupDetailActivity group(String id) {
        return Member.open(ClickGroupDetailActivity.class, new Intent().putExtra("id", id));
    }

    /** Whether My groups (AddGroupActivity's 已加入 part, above 未加入) holds the group. */
    private static boolean inMyGroups(String name) throws Exception {
        // A new list screen is opened on each call, so it shows the memberships as they stand
        // after the latest change.
        AddGroupActivity groups = Member.open(AddGroupActivity.class, new Intent());
        Market.waitFor(groups, "未加入");
        List<String> texts = Screens.texts(Market.root(groups));
        assertTrue(texts.contains(name));
        // The assertion above makes sure the name's index is not -1, which would otherwise count
        // as above the label.
        return texts.indexOf(name) < texts.indexOf("未加入");
    }

    @Test
    public void joiningAndQuittingTheGroupChangeMyGroups() throws Exception {
        Member.signIn(store);
        ClickGroupDetailActivity screen = group("1");
        View root = Market.root(screen);
        Market.waitFor(screen, "新机到手，拆箱、上手、晒图，说说第一印象");
        assertTrue(Screens.shows(root, "数码开箱"));
        assertTrue(Screens.shows(root, "新手机一周体验"));
        assertFalse(inMyGroups("数码开箱"));

        Screens.click(root, "加入小组");
        Market.waitFor(screen, "已加入");
        assertTrue(inMyGroups("数码开箱"));

        Screens.click(root, "已加入");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Screens.click(popup.getContentView(), "退出小组");
        Market.waitFor(screen, "加入小组");
        // Waits until the store keeps exactly one members row for group 1, so the quit has reached
        // the server before My groups is read.
        TestServer.idleUntil(() -> store.where("members", "group_id", "1").size() == 1);
        assertFalse(inMyGroups("数码开箱"));
    }

    @Test
    public void aGuestWhoJoinsOrPostsIsSentToLogIn() throws Exception {
        ClickGroupDetailActivity screen = group("2");
        Market.waitFor(screen, "百元耳机推荐");
        Screens.click(Market.root(screen), "加入小组");
        Screens.started(screen, LoginActivity.class);
        // getNextStartedActivity takes the intent it returns off the queue, so this second check
        // sees only the start caused by the post icon.
        screen.findViewById(R.id.iv_post_group).performClick();
        Screens.started(screen, LoginActivity.class);
    }
}
