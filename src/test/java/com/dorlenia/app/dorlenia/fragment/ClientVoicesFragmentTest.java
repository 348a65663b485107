/*
 * Robolectric tests for the client-voices tab (MainActivity page 2) as four kinds of visitor: user
 * 13 ordinary, 11 factory, 12 notary, and a guest with no sign-in. Tabs.open signs the given user
 * in with a token the fake server knows, and the fragment then loads the user's level and the talk
 * list. Each test taps the sub-tabs 工厂回答, 公证官 and 发起人, and checks what is listed, which dialog or
 * toast appears, which activity is started and what the store holds afterwards. One article, 9, is
 * added to the seed for every test.
 */
package com.dorlenia.app.dorlenia.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.dorlenia.activity.ClientJustDetailActivity;
import com.dorlenia.app.dorlenia.activity.ClientVoicesImgDetailActivity;
import com.dorlenia.app.dorlenia.activity.ClientVoicesSearchActivity;
import com.dorlenia.app.dorlenia.activity.FactoryLoginActivity;
import com.dorlenia.app.dorlenia.activity.JustApplyActivity;
import com.dorlenia.app.dorlenia.activity.PublishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen keeps every row of the longer lists laid out, so text lookups reach them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ClientVoicesFragmentTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        // Article 9 has status 3 and 5 reads; it shows in the talk list and ranks by that read
        // count when sorting.
        store.put("voc_articles", "{\"article_id\":\"9\",\"user_id\":\"13\",\"article_category\":\"1\",\"article_type\":\"1\","
                + "\"article_status\":\"3\",\"article_title\":\"耳机降噪实测\",\"article_text\":\"地铁里开降噪很安静。\","
                + "\"article_sort\":\"earphone\",\"article_brand\":\"201\",\"article_read_number\":5,\"article_like_number\":0,"
                + "\"article_share_number\":0,\"create_time\":1494000000000}");
    }

    /**
     * open waits for the level label "（lv" and then the talk list, so every test starts with user
     * info and list both loaded.
     */
    private static FragmentActivity open(String userId) throws Exception {
        FragmentActivity host = Tabs.open(2, userId);
        Market.waitFor(host, "（lv");
        Market.waitFor(host, "耳机降噪实测");  // the talk list, before a tap on another tab
        return host;
    }


    /**
     * The latest dialog's decor view lets a test read or tap the text of a shown dialog.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aUserReadsTheTalkInTheOrderChosenAndIsSentToApplyForTheOtherTabs() throws Exception {
        FragmentActivity host = open("13");
        View root = Market.root(host);
        assertTrue(Screens.shows(root, "普通用户（lv1）"));
        Market.waitFor(host, "耳机降噪实测");
        assertTrue(Screens.shows(root, "拍照"));  // the vote's options
        // Factory answers stay off the talk list, which shows articles and their vote options
        // only.
        assertFalse(Screens.shows(root, "关于充电时机身发热的说明"));

        Screens.click(root, "排序");
        Market.choose("浏览量由高到低");
        // After choosing views high to low, the wait holds until 青禾新机续航比想象中好 comes before article
        // 9 in the on-screen text order, because article 9 has only 5 reads.
        Market.waitFor(host, () -> {
            List<String> texts = Screens.texts(root);
            return texts.contains("耳机降噪实测") && texts.indexOf("青禾新机续航比想象中好") < texts.indexOf("耳机降噪实测");
        });
        assertTrue(Screens.shows(root, "浏览量由高到低"));

        Screens.click(root, "耳机降噪实测");
        Intent detail = Screens.started(host, ClientVoicesImgDetailActivity.class);
        assertEquals("9", detail.getStringExtra("article_id"));
        // Article 9's detail is opened with type 1 beside its id.
        assertEquals(1, detail.getIntExtra("type", 0));

        // The two header images open search and publishing, each given article category 1.
        root.findViewById(R.id.img_client_voices_one).performClick();
        assertEquals("1", Screens.started(host, ClientVoicesSearchActivity.class).getStringExtra("article_category"));
        root.findViewById(R.id.img_client_voices_two).performClick();
        assertEquals("1", Screens.started(host, PublishActivity.class).getStringExtra("article_category"));

        // User 13 holds no factory or notary identity, so these tabs send him to the login and
        // apply pages instead of listing.
        Screens.click(root, "工厂回答");
        Screens.started(host, FactoryLoginActivity.class);
        Screens.click(root, "公证官");
        Screens.started(host, JustApplyActivity.class);
    }

    @Test
    public void aFactoryReadsTheFactoriesAnswersButNotTheNotarysTab() throws Exception {
        FragmentActivity host = open("11");
        View root = Market.root(host);
        assertTrue(Screens.shows(root, "厂家（lv1）"));
        Screens.click(root, "工厂回答");
        Market.waitFor(host, "关于充电时机身发热的说明");
        // The factory tab shows the answer's contact number along with its text.
        assertTrue(Screens.shows(root, "400-800-0011"));
        assertFalse(Screens.shows(root, "耳机降噪实测"));

        Screens.click(root, "公证官");
        // A factory user may not see the notary tab and gets a dialog instead of the list.
        assertTrue(Screens.shows(dialog(), "抱歉，您的身份无法查看此模块"));
    }

    @Test
    public void aNotaryTakesAnArticleWhichThenCountsDownUnderReview() throws Exception {
        FragmentActivity host = open("12");
        View root = Market.root(host);
        assertTrue(Screens.shows(root, "公证人（lv1）"));
        Screens.click(root, "公证官");
        Market.waitFor(host, "耳机左右声道音量不一致");
        assertFalse(Screens.shows(root, "笔记本屏幕出现亮线"));

        // Taking an article removes it from the open list and sets article 4's status in the store
        // to 1.
        Screens.click(root, "领取");
        Market.waitForToast("领取成功");
        assertFalse(Screens.shows(root, "耳机左右声道音量不一致"));
        assertEquals("1", Store.text(store.find("voc_articles", "article_id", "4"), "article_status"));

        Screens.click(root, "我的审核中");
        Market.waitFor(host, "耳机左右声道音量不一致");
        assertTrue(Screens.shows(root, "笔记本屏幕出现亮线"));
        // the rows under review count down their time
        TextView left = (TextView) root.findViewById(R.id.tv_time_dao);
        // The main looper advances 11 seconds, by which point the countdown row reads DONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("DONE.", left.getText().toString());
        Screens.click(root, "耳机左右声道音量不一致");
        Intent detail = Screens.started(host, ClientJustDetailActivity.class);
        assertEquals("4", detail.getStringExtra("article_id"));
    }

    @Test
    public void aPublisherSubmitsHisDraftForReview() throws Exception {
        FragmentActivity host = open("13");
        View root = Market.root(host);
        Screens.click(root, "发起人");
        // The list is first waited for with all his articles, so the status filter that follows is
        // seen replacing it.
        Market.waitFor(host, "快递送到时包装已破损");  // all his articles, before the tap on one status
        Screens.click(root, "待确认");
        Market.waitFor(host, () -> Screens.shows(root, "电脑风扇噪音（草稿）") && !Screens.shows(root, "快递送到时包装已破损"));
        // The submit sends draft 8 to the server; the row stays until the answer arrives.
        Screens.click(root, "提交审核");
        // the row leaves the list once the server has it
        Market.waitFor(host, () -> !Screens.shows(root, "电脑风扇噪音（草稿）"));
        // Article 8 now has status 1 and appears under 待审核.
        assertEquals("1", Store.text(store.find("voc_articles", "article_id", "8"), "article_status"));
        Screens.click(root, "待审核");
        Market.waitFor(host, "电脑风扇噪音（草稿）");
    }

    @Test
    public void anApplicationUnderReviewOrRefusedIsTold() throws Exception {
        // An identity row with status 0 marks an application still under review; it must be in the
        // store before open, which loads it.
        store.put("voc_identities", "{\"user_id\":\"13\",\"user_identity_type\":\"1\",\"user_identity_status\":\"0\"}");
        FragmentActivity host = open("13");
        Screens.click(Market.root(host), "工厂回答");
        assertTrue(Screens.shows(dialog(), "申请审核中，请耐心等待"));
        Screens.click(dialog(), "我知道啦");
        // Dismissing the under-review dialog starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        // Status 2 marks a refused application; a new host is opened so the fragment reloads the
        // identity.
        store.find("voc_identities", "user_id", "13").addProperty("user_identity_status", "2");
        host = open("13");
        Screens.click(Market.root(host), "工厂回答");
        assertTrue(Screens.shows(dialog(), "申请被驳回，请重新申请"));
        Screens.click(dialog(), "我知道啦");
        // After a refusal the dialog's button sends the user back to the factory login to apply
        // again.
        Screens.started(host, FactoryLoginActivity.class);
        host.findViewById(R.id.img_client_voices_two).performClick();
        // With an identity application pending or refused, publishing is refused by a dialog.
        assertTrue(Screens.shows(dialog(), "抱歉，您的身份无法进行此操作"));
    }

    @Test
    public void aGuestReadsTheTalkButIsToldOrSentToLogInForTheRest() throws Exception {
        FragmentActivity host = Tabs.open(2);
        View root = Market.root(host);
        Market.waitFor(host, "耳机降噪实测");
        Screens.click(root, "公证官");
        // A guest has no user info, so the notary tab only shows a toast.
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
        host.findViewById(R.id.img_client_voices_two).performClick();
        // Publishing as a guest opens login, with laiyuan set to VideoDetail.
        assertEquals("VideoDetail", Screens.started(host, LoginActivity.class).getStringExtra("laiyuan"));
    }
}
