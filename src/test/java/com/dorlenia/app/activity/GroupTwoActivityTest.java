/*
 * Checks the signed-in member's own groups screen: it shows posts only from the member's groups,
 * its last tile leads to the add-group screen, and a group tile opens a detail page marked as
 * joined.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GroupTwoActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    @Test
    public void myGroupsShowTheirPostsAndOpenTheirPages() throws Exception {
        // Signing in as member 2 makes the screen load that member's groups.
        Member.signIn(store);
        GroupTwoActivity mine = Member.open(GroupTwoActivity.class, new Intent());
        View root = Market.root(mine);
        // my groups' tiles, the last of which joins more
        Market.waitFor(mine, "加入小组");
        Market.waitFor(mine, "百元耳机推荐");
        // The new-phone post is not in the member's groups, so it must not appear.
        assertFalse(Screens.shows(root, "新手机一周体验"));

        // The "加入小组" tile starts the add-group screen.
        Screens.click(root, "加入小组");
        Screens.next(mine, AddGroupActivity.class);
        // A group tile on the same screen starts the detail page, which shows "已加入" and the
        // group's earbuds post.
        Screens.click(root, "耳机发烧友");
        GroupDetailActivity group = Screens.next(mine, GroupDetailActivity.class);
        Market.waitFor(group, "已加入");
        assertTrue(Screens.shows(Market.root(group), "百元耳机推荐"));
    }
}
