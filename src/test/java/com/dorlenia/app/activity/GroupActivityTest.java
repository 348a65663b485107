/*
 * Tests the group list screen against the test server: a group row opens its detail page, a guest
 * pressing "加入小组" there is sent to login, back finishes both screens, and a cached answer that
 * cannot be parsed is replaced by a fresh load.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GroupActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void theGroupsOpenTheirPagesWhereAGuestIsAskedToLogInToJoin() throws Exception {
        GroupActivity groups = Member.open(GroupActivity.class, new Intent());
        Market.waitFor(groups, "旅行装备");
        Screens.tapRow(Market.root(groups), "数码开箱");
        // The detail page shows the group's description and its posts once the server answers.
        GroupDetailActivity group = Screens.next(groups, GroupDetailActivity.class);
        View root = Market.root(group);
        Market.waitFor(group, "新手机一周体验");
        assertTrue(Screens.shows(root, "新机到手，拆箱、上手、晒图，说说第一印象"));
        Screens.click(root, "加入小组");
        Screens.started(group, LoginActivity.class);
        // Back is sent as a key event straight to the activity, so the detail page's own key
        // handling is what finishes it.
        group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(group.isFinishing());

        // The list screen's "返回" starts the main screen and finishes itself.
        Screens.click(Market.root(groups), "返回");
        Screens.started(groups, MainActivity.class);
        assertTrue(groups.isFinishing());
    }

    @Test
    public void aCachedAnswerThatDoesNotParseIsLoadedAnew() throws Exception {
        // Stores an error answer under the cache key "forumRecommend", so the seeded groups can
        // only show if the screen loads them from the server again.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "forumRecommend", "{\"code\":500,\"message\":\"系统繁忙\"}");
        GroupActivity groups = Member.open(GroupActivity.class, new Intent());
        Market.waitFor(groups, "旅行装备");
    }
}
