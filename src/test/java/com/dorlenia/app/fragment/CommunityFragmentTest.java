/*
 * Checks the community tab of the main screen against the test server. It covers the plaza's
 * banners, pages and hot posts, and the groups tab for a guest and for a member. It also checks
 * the order of a member's group header across repeated opens, and that a pending pull-up runs
 * without error after the activity is destroyed. setUp keeps the server's Store, which later signs
 * a member in and counts a join.
 */
package com.dorlenia.app.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.AddGroupActivity;
import com.dorlenia.app.activity.ClickGroupDetailActivity;
import com.dorlenia.app.activity.DeskCultureActivity;
import com.dorlenia.app.activity.DorleniaFixActivity;
import com.dorlenia.app.activity.FixAndMendActivity;
import com.dorlenia.app.activity.GroupDetailTwoActivity;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.activity.Member;
import com.dorlenia.app.activity.SearchActivity;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.dorlenia.activity.DorleniaMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab of the main screen: the plaza, the groups and the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityFragmentTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    /** The app's main screen opened on its community tab. */
    private static FragmentActivity community() {
        return Robolectric.buildActivity(DorleniaMainActivity.class, new Intent().putExtra("page", 2)).setup().get();
    }

    @Test
    public void thePlazaShowsTheBannersThePagesAndTheHotPostsWhichOpenWhatTheyShow() throws Exception {
        FragmentActivity host = community();
        View root = Market.root(host);
        Market.waitFor(host, "晒晒我的桌面");
        Market.waitFor(host, "生活健康");
        // Comparing indexes in the text list checks that the desk post is listed before the phone
        // post.
        assertTrue(Screens.texts(root).indexOf("晒晒我的桌面") < Screens.texts(root).indexOf("新手机一周体验"));

        ViewGroup carousel = (ViewGroup) root.findViewById(R.id.arl);
        // Banner views appear only after the header answer arrives, so the loop waits until the
        // carousel has children.
        TestServer.idleUntil(() -> carousel.getChildCount() > 0);
        Set<String> banners = new HashSet<>();
        // Every child is clicked and its key_url collected in a set, so repeated views of the same
        // banner don't matter; the banners must open posts 1 and 3.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            carousel.getChildAt(i).performClick();
            banners.add(Screens.started(host, IndexCorousel.class).getStringExtra("key_url"));
        }
        assertEquals(Set.of("1", "3"), banners);
        // One indicator dot per banner: two banners, two dots.
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.point_container)).getChildCount());

        Screens.click(root, "桌面文化");
        // The desk-culture page is opened with its id as the ipId string extra, 11 here.
        assertEquals("11", Screens.started(host, DeskCultureActivity.class).getStringExtra("ipId"));
        Screens.click(root, "生活健康");
        // The other two pages start the same activity; each is checked by waiting for one of its
        // own posts on the newly started screen.
        Market.waitFor(Screens.next(host, DeskCultureActivity.class), "久坐党的护腰经验");
        Screens.click(root, "出行方式");
        Market.waitFor(Screens.next(host, DeskCultureActivity.class), "一个背包走十天");
        Screens.click(root, "修进去");
        Screens.started(host, FixAndMendActivity.class);
        Screens.click(root, "公测");
        assertEquals("http://fix.app.example/mobile", Screens.started(host, DorleniaFixActivity.class).getStringExtra("key_url"));

        // Tapping the hot post's row opens it through the same screen as a banner, as post 3.
        Screens.tapRow(root, "晒晒我的桌面");
        assertEquals("3", Screens.started(host, IndexCorousel.class).getStringExtra("key_url"));
        Screens.click(root, "桌面改造");
        // The group label on the hot post opens that group's detail with id 3.
        assertEquals("3", Screens.started(host, ClickGroupDetailActivity.class).getStringExtra("id"));

        Screens.click(root, "搜索");
        Screens.started(host, SearchActivity.class);
    }

    @Test
    public void theGroupsTabShowsTheGroupsAndTheirNewestPosts() throws Exception {
        FragmentActivity host = community();
        View root = Market.root(host);
        Screens.click(root, "小组");
        // the recommended groups (a group's name shows on its posts too: its description is the group's own)
        Market.waitFor(host, "出门带什么，怎么带得轻");
        Market.waitFor(host, "百元耳机推荐");
        // A post that is not among the recommended groups' newest posts must stay hidden.
        assertFalse(Screens.shows(root, "屏幕碎了自己换"));

        Screens.click(root, "旅行装备");
        // The intent the group tap started is kept so that the group screen can be built from it
        // after the guest checks.
        Intent detail = Screens.started(host, GroupDetailTwoActivity.class);
        Screens.tapRow(root, "百元耳机推荐");
        assertEquals("2", Screens.started(host, IndexCorousel.class).getStringExtra("key_url"));
        Screens.click(root, "加入更多小组 >");
        Screens.started(host, AddGroupActivity.class);

        // a guest has no groups of his own: the other tab asks him to join some
        Screens.click(root, "最热");
        Market.waitFor(host, "你还没有加入小组，点这里去加入");
        Screens.click(root, "你还没有加入小组，点这里去加入");
        Screens.started(host, AddGroupActivity.class);

        // The group screen is built from the kept intent and waits for one of that group's posts
        // before the join.
        GroupDetailTwoActivity group = Member.open(GroupDetailTwoActivity.class, detail);
        Market.waitFor(group, "一个背包走十天");
        // The sign-in comes after the screen has loaded; the join then goes through as that
        // member, and the store must hold exactly one membership row for group 4.
        Member.signIn(store);
        Screens.click(Market.root(group), "加入小组");
        Market.waitFor(group, "已加入");
        assertEquals(1, store.where("members", "group_id", "4").size());
    }

    @Test
    public void aMembersRecommendedGroupsShowWithHisOwnOnEveryOpen() throws Exception {
        Member.signIn(store);
        // the groups he has not joined, then his own, on ten opens (when both requests went together,
        // his own came first in about half of them and left the header empty)
        for (int i = 0; i < 10; i++) {
            FragmentActivity host = community();
            Screens.click(Market.root(host), "小组");
            // Each open waits for the header's group description, so every one of the ten opens
            // must show it.
            Market.waitFor(host, "有线无线、入耳头戴，交流听感与搭配");
        }
    }

    @Test
    public void aMembersOtherGroupTabShowsThePostsOfHisGroups() throws Exception {
        Member.signIn(store);
        FragmentActivity host = community();
        View root = Market.root(host);
        Screens.click(root, "小组");
        // The member's groups tab first shows the recommended groups' posts, this phone post among
        // them.
        Market.waitFor(host, "新手机一周体验");
        Screens.click(root, "最热");
        // The other tab must replace the list with posts of his groups: one of them appears and
        // the recommended post is gone.
        TestServer.idleUntil(() -> Screens.shows(root, "百元耳机推荐") && !Screens.shows(root, "新手机一周体验"));
    }

    @Test
    public void aPullUpOnTheGroupsLeftBeforeItsDelayRunsNothingAfterTheScreenIsGone() throws Exception {
        // A controller is kept, not just the activity, so that the test can take the activity
        // through pause, stop and destroy.
        ActivityController<DorleniaMainActivity> controller = Robolectric.buildActivity(DorleniaMainActivity.class, new Intent().putExtra("page", 2)).setup();
        Screens.click(Market.root(controller.get()), "小组");
        Market.waitFor(controller.get(), "百元耳机推荐");
        // The group tab is a child fragment of a page fragment, so both fragment managers are
        // walked to reach it; a null view is passed as the pull-up's argument.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof GroupFragment) {
                    ((GroupFragment) tab).onPullUpToRefresh(null);
                }
            }
        }
        // The activity is destroyed while the pull-up's delayed work is still pending.
        controller.pause().stop().destroy();
        // This runs the main-looper tasks due within the next second; with no assertion after it,
        // the test checks only that they finish without an exception.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
