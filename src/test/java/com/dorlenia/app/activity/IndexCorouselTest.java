/*
 * Tests the post page, which shows a post's web page in a pull-to-refresh web view with like,
 * collect, reply and share controls. Helpers open the page for a post id, reach the web view's
 * shadow, follow a link found in the server's HTML as a tap would, and tap an item of the share
 * panel. One test covers a signed-in member liking, collecting, answering and sharing; the other
 * covers a guest sent to login who then takes back a like the server already held.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.thirdshare.ShareModel;
import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCorouselTest {

    /**
     * Host that the post page's address and its relative links are built on.
     */
    private static final String HOST = "http://plus.myapp.example";
    /**
     * Address the page of post 3 must load; it asks with app=true, while the shared address uses
     * app=false.
     */
    private static final String PAGE = HOST + "/mobile/post/3?app=true";
    /**
     * Store of the server started for this test; used to check approvals and collects and to add
     * rows.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        // a reply of another user, which the signed-in user can answer
        store.put("replies", "{\"id\":\"7\",\"thread_id\":\"3\",\"user_id\":\"1\",\"parts\":[{\"text\":\"我也换了支架\"}],\"created_at\":\"1493820000\"}");
    }

    /**
     * Opens the post page with the id in "key_url" and a fixed title, which the share later
     * carries.
     */
    private static IndexCorousel post(String id) {
        return Member.open(IndexCorousel.class, new Intent().putExtra("key_url", id).putExtra("title", "晒晒我的桌面"));
    }

    private static ShadowWebView web(IndexCorousel post) {
        // The web view sits inside the pull-to-refresh wrapper, so it is unwrapped before taking
        // its shadow.
        return shadowOf((WebView) ((PullToRefreshWebView2) post.findViewById(R.id.pull_refresh_webview2)).getRefreshableView());
    }

    /** Follows the first link of the page of post 3 whose address holds the given part, as a tap on it would. */
    private static void follow(IndexCorousel post, String part) throws Exception {
        ShadowWebView web = web(post);
        // Fetches post 3's HTML from the server and matches the first href that contains the part;
        // the part is quoted, so characters such as ? and & match literally.
        Matcher link = Pattern.compile("href=\"([^\"]*" + Pattern.quote(part) + "[^\"]*)\"").matcher(TestServer.get(PAGE));
        assertTrue(link.find());
        // Hands the full address to the page's web view client as the web view would on a tap; the
        // view argument is null.
        web.getWebViewClient().shouldOverrideUrlLoading(null, HOST + link.group(1));
    }

    /** Taps the item of the post's share panel. */
    private static void share(IndexCorousel post, int item) {
        post.findViewById(R.id.r_b_share).performClick();
        // The panel is the latest popup window the application shadow recorded after the share
        // button was pressed.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((GridView) panel.getContentView().findViewById(R.id.share_gridview)).performItemClick(null, item, item);
    }

    @Test
    public void thePostIsLikedCollectedAnsweredAndShared() throws Exception {
        Member.signIn(store);
        IndexCorousel post = post("3");
        // Given the id 3, the page loads that post's address with app=true.
        assertEquals(PAGE, web(post).getLastLoadedUrl());

        post.findViewById(R.id.r_b_dianzan).performClick();
        Market.waitForToast("点赞成功");
        post.findViewById(R.id.r_b_collect).performClick();
        Market.waitForToast("收藏成功");
        // One approval and one collect row for post 3 show that each tap reached the store once.
        assertEquals(1, store.where("approvals", "target_id", "3").size());
        assertEquals(1, store.where("collects", "thread_id", "3").size());
        // reopened, the post shows the like as given: a second tap takes it back
        post = post("3");
        ImageView like = (ImageView) post.findViewById(R.id.r_b_dianzan);
        // The icon is compared by the drawable resource it was created from, which switches to the
        // pressed one once the like state arrives.
        TestServer.idleUntil(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.tab_btn_zan_pre);
        post.findViewById(R.id.r_b_dianzan).performClick();
        Market.waitForToast("取消成功");
        // The cancel is confirmed by waiting until no approval for post 3 is left.
        TestServer.idleUntil(() -> store.where("approvals", "target_id", "3").isEmpty());

        // The reply-like link is handled by the app: it answers the page by loading a javascript:
        // address that raises the count, and shows a toast.
        follow(post, "likeAction?reply_id=7");
        ShadowWebView page = web(post);
        TestServer.idleUntil(() -> page.getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("javascript:changeLike(\"Increase\")", page.getLastLoadedUrl());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // A reply link naming user 2, the signed-in member, is refused with a toast, while one
        // naming user 1 starts the comment screen.
        follow(post, "reply?thread_id=3&reply_user_id=2");
        Market.waitForToast("不可以对自己评论");
        follow(post, "reply?thread_id=3&reply_user_id=1");
        Screens.started(post, ThreadCommentActivity.class);

        // a platform of the share panel that fails says so; Weibo opens the post's text to send, as a topic
        share(post, 3);
        Market.waitForToast("分享失败");
        share(post, 4);
        ShareModel shared = (ShareModel) Screens.started(post, WeiboSharedActivity.class).getSerializableExtra("shareModels");
        assertEquals("晒晒我的桌面", shared.getTitle());
        // The shared address is the page's address with app=false in place of app=true.
        assertEquals(HOST + "/mobile/post/3?app=false", shared.getUrl());
        assertEquals("topic", shared.getDifference());
    }

    @Test
    public void aGuestWhoLikesOrAnswersIsSentToLogInAndThenTheLikeFollowsTheServer() throws Exception {
        // With no one signed in, both the like button and a reply link start the login screen
        // instead of acting.
        IndexCorousel post = post("3");
        post.findViewById(R.id.r_b_dianzan).performClick();
        Screens.started(post, LoginActivity.class);
        follow(post, "reply?thread_id=3&reply_user_id=1");
        Screens.started(post, LoginActivity.class);
        // signed in there, with the like given earlier elsewhere: the tap takes it back
        Member.signIn(store);
        // The approval is added after the page has loaded, so the page can only learn of the
        // earlier like from the server when tapped.
        store.put("approvals", "{\"user_id\":\"2\",\"type\":\"thread\",\"target_id\":\"3\"}");
        post.findViewById(R.id.r_b_dianzan).performClick();
        Market.waitForToast("取消成功");
        // The tap removed the server's approval, leaving none for post 3.
        assertEquals(0, store.where("approvals", "target_id", "3").size());
    }
}
