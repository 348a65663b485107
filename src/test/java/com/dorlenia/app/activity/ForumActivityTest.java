package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ForumActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
    }

    private static int at(View root, String title) {
        return Screens.texts(root).indexOf(title);
    }

    @Test
    public void theTabsShowTheNewestTheMostReadAndTheChosenPostsWhichOpenTheirPages() throws Exception {
        ForumActivity forum = Member.open(ForumActivity.class, new Intent());
        View root = Market.root(forum);
        Market.waitFor(forum, "新手机一周体验");
        assertTrue(at(root, "晒晒我的桌面") < at(root, "百元耳机推荐"));
        assertTrue(at(root, "百元耳机推荐") < at(root, "新手机一周体验"));

        Screens.click(root, "最热");
        Market.waitFor(forum, "屏幕碎了自己换");
        assertTrue(at(root, "屏幕碎了自己换") < at(root, "新手机一周体验"));
        assertTrue(at(root, "新手机一周体验") < at(root, "百元耳机推荐"));

        Screens.click(root, "精华");
        Market.waitFor(forum, "新手机一周体验");
        assertEquals(1, Collections.frequency(Screens.texts(root), "晒晒我的桌面"));
        assertFalse(Screens.shows(root, "百元耳机推荐"));
        Screens.tapRow(root, "新手机一周体验");
        Intent page = Screens.started(forum, IndexCorousel.class);
        assertEquals("1", page.getStringExtra("key_url"));

        forum.findViewById(R.id.tab_iv_search).performClick();
        Screens.started(forum, SearchActivity.class);
    }

    @Test
    public void aPostFromTheForumShowsAmongTheNewest() throws Exception {
        Member.signIn(store);
        ForumActivity forum = Member.open(ForumActivity.class, new Intent());
        Market.waitFor(forum, "新手机一周体验");
        forum.findViewById(R.id.iv_post_message).performClick();
        PostMessageActivity post = Screens.next(forum, PostMessageActivity.class);
        ((EditText) post.findViewById(R.id.et_title_post)).setText("键盘轴体怎么选");
        ((EditText) post.findViewById(R.id.editContent)).setText("红轴还是茶轴");
        Screens.click(Market.root(post), "发送");
        Market.waitForToast("发帖成功！");

        forum = Member.open(ForumActivity.class, new Intent());
        Market.waitFor(forum, "键盘轴体怎么选");
        List<String> texts = Screens.texts(Market.root(forum));
        assertTrue(texts.indexOf("键盘轴体怎么选") < texts.indexOf("晒晒我的桌面"));
    }
}
