/*
 * Checks the group list of a signed-in member. Joined groups are listed above the 未加入 label and
 * the rest below it. Joining one from its page moves it above that label once the list screen
 * resumes. The page also hands the group's id and name to the post screen.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A 1200dp-high screen gives the lists room to lay out their rows, so texts further down can be
 * found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddGroupActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        Member.signIn(store);
    }

    @Test
    public void aGroupJoinedFromItsPageMovesToTheJoinedOnes() throws Exception {
        ActivityController<AddGroupActivity> controller = Robolectric.buildActivity(AddGroupActivity.class).setup();
        AddGroupActivity groups = controller.get();
        View root = Market.root(groups);
        // both answers in: the joined groups above 未加入, the others below
        TestServer.idleUntil(() -> Screens.shows(root, "未加入") && Screens.shows(root, "旅行装备"));
        List<String> texts = Screens.texts(root);
        assertTrue(texts.indexOf("耳机发烧友") < texts.indexOf("未加入"));
        assertTrue(texts.indexOf("旅行装备") > texts.indexOf("未加入"));

        Screens.click(root, "旅行装备");
        AddGroupDetailActivity group = Screens.next(groups, AddGroupDetailActivity.class);
        Market.waitFor(group, "一个背包走十天");
        assertTrue(Screens.shows(Market.root(group), "出门带什么，怎么带得轻"));
        Screens.click(Market.root(group), "加入小组");
        Market.waitFor(group, "已加入");
        group.findViewById(R.id.iv_post_group).performClick();
        Intent post = Screens.started(group, PostMessageActivity.class);
        assertEquals("4", post.getStringExtra("id"));
        assertEquals("旅行装备", post.getStringExtra("groupName"));

        // Pausing and resuming the list screen, as returning from the group page would, must bring
        // the new membership in. The wait checks contains first because indexOf gives -1 for a
        // missing text. A missing 未加入 also gives -1, so the comparison fails and the wait goes on.
        controller.pause().resume();
        TestServer.idleUntil(() -> {
            List<String> shown = Screens.texts(root);
            return shown.contains("旅行装备") && shown.indexOf("旅行装备") < shown.indexOf("未加入");
        });
    }
}
