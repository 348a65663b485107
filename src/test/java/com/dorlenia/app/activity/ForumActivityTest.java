/*
 * Exercises the forum screen against the test server. The newest, most-read and chosen tabs order
 * and filter the seeded posts, and rows open the post page or search. A post written from the
 * forum shows first among the newest, and the most-read and chosen lists grow on a pull-up. Each
 * test starts a fresh server whose store setUp keeps, so tests can seed rows or sign a member in.
 */
package com.dorlenia.app.activity;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ForumActivityTest {

    /**
     * Store of the server started for this test; used to add threads and to sign the member in.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    /**
     * Position of a title among the screen's texts in view order, or -1 when it is absent;
     * comparing two positions checks the order of rows.
     */
    private static int at(View root, String title) {
        return Screens.texts(root).indexOf(title);
    }

    @Test
    public void theTabsShowTheNewestTheMostReadAndTheChosenPostsWhichOpenTheirPages() throws Exception {
        ForumActivity forum = Member.open(ForumActivity.class, new Intent());
        View root = Market.root(forum);
        Market.waitFor(forum, "新手机一周体验");
        // The newest tab lists "晒晒我的桌面" above "百元耳机推荐", which sits above "新手机一周体验".
        assertTrue(at(root, "晒晒我的桌面") < at(root, "百元耳机推荐"));
        assertTrue(at(root, "百元耳机推荐") < at(root, "新手机一周体验"));
        // a post of two pictures by a member without an avatar still asks for its pictures
        View row = Screens.find(root, "晒晒我的桌面");
        // The title is nested inside the row layout, so this climbs parent by parent until it
        // reaches the view that holds the second image.
        while (row.findViewById(R.id.iv_image2) == null) {
            row = (View) row.getParent();
        }
        // The image view's tag holds the address it was asked to load, so this shows the second
        // picture was requested even without an avatar.
        assertEquals("http://app.forum.example/upload/desk-2.jpg", row.findViewById(R.id.iv_image2).getTag());

        // On the most-read tab "屏幕碎了自己换" leads and the order of the other two is reversed from the
        // newest tab.
        Screens.click(root, "最热");
        Market.waitFor(forum, "屏幕碎了自己换");
        assertTrue(at(root, "屏幕碎了自己换") < at(root, "新手机一周体验"));
        assertTrue(at(root, "新手机一周体验") < at(root, "百元耳机推荐"));

        Screens.click(root, "精华");
        Market.waitFor(forum, "新手机一周体验");
        // The chosen tab shows the desk post exactly once and leaves out the earbuds post.
        assertEquals(1, Collections.frequency(Screens.texts(root), "晒晒我的桌面"));
        assertFalse(Screens.shows(root, "百元耳机推荐"));
        // Tapping a row starts the post page with the post's id, "1" here, in "key_url" rather
        // than an address.
        Screens.tapRow(root, "新手机一周体验");
        Intent page = Screens.started(forum, IndexCorousel.class);
        assertEquals("1", page.getStringExtra("key_url"));

        // The search icon in the tab bar starts the search screen.
        forum.findViewById(R.id.tab_iv_search).performClick();
        Screens.started(forum, SearchActivity.class);
    }

    @Test
    public void aPostFromTheForumShowsAmongTheNewest() throws Exception {
        // Signing in first lets the post screen send the new post as the seeded member.
        Member.signIn(store);
        ForumActivity forum = Member.open(ForumActivity.class, new Intent());
        Market.waitFor(forum, "新手机一周体验");
        forum.findViewById(R.id.iv_post_message).performClick();
        PostMessageActivity post = Screens.next(forum, PostMessageActivity.class);
        ((EditText) post.findViewById(R.id.et_title_post)).setText("键盘轴体怎么选");
        ((EditText) post.findViewById(R.id.editContent)).setText("红轴还是茶轴");
        Screens.click(Market.root(post), "发送");
        // Waiting for the success toast ensures the post is stored before the forum is built
        // again.
        Market.waitForToast("发帖成功！");

        // A newly built forum screen loads the list afresh, where the new post must sit above the
        // newest seeded one.
        forum = Member.open(ForumActivity.class, new Intent());
        Market.waitFor(forum, "键盘轴体怎么选");
        List<String> texts = Screens.texts(Market.root(forum));
        assertTrue(texts.indexOf("键盘轴体怎么选") < texts.indexOf("晒晒我的桌面"));
    }

    @Test
    public void theMostReadAndTheChosenTabsLoadTheirNextPageOnAPullUp() throws Exception {
        // Adds ten chosen threads with ids 101 to 110 and a great flag of "1", so the most-read
        // and chosen lists have more than one page.
        for (int i = 1; i <= 10; i++) {
            store.put("threads", "{\"id\":\"" + (100 + i) + "\",\"user_id\":\"1\",\"title\":\"精华帖" + i + "\",\"parts\":[{\"text\":\"第" + i
                    + "帖\"}],\"views_total\":\"0\",\"great\":\"1\",\"created_at\":\"1493000000\"}");
        }
        ForumActivity forum = Member.open(ForumActivity.class, new Intent());
        View root = Market.root(forum);
        // The same pull-up check runs on both tabs, each chosen by its text first.
        for (String tab : new String[]{"最热", "精华"}) {
            Screens.click(root, tab);
            Market.waitFor(forum, "新手机一周体验");
            // Only the visible fragment is the tab just chosen; the other tabs' fragments may
            // still be attached but hidden.
            for (Fragment shown : forum.getFragmentManager().getFragments()) {
                if (shown.isVisible()) {
                    ListView list = ((PullToRefreshListView) shown.getView().findViewById(R.id.all_forum_list)).getRefreshableView();
                    // Row count of the first page, which the appended page must exceed.
                    int firstPage = list.getAdapter().getCount();
                    ((PullToRefreshBase.OnRefreshListener2<?>) shown).onPullUpToRefresh(null);
                    // Runs two seconds of the main looper's clock so that work the refresh posted
                    // with a delay gets to run.
                    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
                    // Waits until the adapter holds more rows than the first page had, showing the
                    // next page was added.
                    TestServer.idleUntil(() -> list.getAdapter().getCount() > firstPage);
                }
            }
        }
    }
}
