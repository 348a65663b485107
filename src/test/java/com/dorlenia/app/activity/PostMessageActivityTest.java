/*
 * Runs end-to-end posting tests against a store started fresh in each setUp, with a member signed
 * in. The first test posts from group "2" with a title, text and an album picture, waiting until
 * the upload has returned. It then finds the post in the group, checks that its page loads HTML
 * with the uploaded picture's URL, and checks that the reply button opens the reply screen on the
 * same thread. The second shows that backing out with "保存草稿" stores a draft in DraftDao that
 * reopens with its text. The third shows that a post without a title is refused, creates no thread
 * and is kept as a draft on pause, and that a guest pressing send is sent to LoginActivity.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.bean.DraftInfo;
import com.dorlenia.app.dao.DraftDao;
import com.dorlenia.app.utils.PreferenceUtils;
import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PostMessageActivityTest {

    /**
     * Fresh per test, since TestServer.start() runs in each setUp; the first test relies on this
     * when it reads the first upload.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        Member.signIn(store);
    }

    @Test
    public void aNewPostWithAPictureShowsInTheGroupsListAndItsPageOpensTheReplyScreen() throws Exception {
        // The "id" extra selects group "2"; waiting for an existing post makes sure the page has
        // loaded before the pen icon is clicked.
        ClickGroupDetailActivity group = Member.open(ClickGroupDetailActivity.class, new Intent().putExtra("id", "2"));
        Market.waitFor(group, "百元耳机推荐");
        group.findViewById(R.id.iv_post_group).performClick();
        PostMessageActivity post = Screens.next(group, PostMessageActivity.class);

        ((EditText) post.findViewById(R.id.et_title_post)).setText("入耳式开箱");
        EditText content = (EditText) post.findViewById(R.id.editContent);
        content.setText("音质清澈\n");
        content.setSelection(content.length());
        post.findViewById(R.id.pic_select).performClick();
        PopupWindow photos = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(photos.getContentView(), "从相册选择");
        // A real 40x30 PNG file is written because the album result hands over a file Uri, not a
        // bitmap.
        File picture = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The next activity started for result is the album pick; answering it with the file
        // starts the picture upload.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // the picture's id is back from the upload when the screen keeps it for the post
        Field kept = PostMessageActivity.class.getDeclaredField("picMap");
        // getDeclaredField only sees fields declared on PostMessageActivity itself, so renaming
        // picMap makes this throw NoSuchFieldException.
        kept.setAccessible(true);
        TestServer.idleUntil(() -> !((Map<?, ?>) kept.get(post)).isEmpty());
        Screens.click(Market.root(post), "发送");
        Market.waitForToast("发帖成功！");

        // A new instance of the group page is opened so its list is loaded from the server again
        // and includes the new post.
        group = Member.open(ClickGroupDetailActivity.class, new Intent().putExtra("id", "2"));
        Market.waitFor(group, "入耳式开箱");
        assertTrue(Screens.shows(Market.root(group), "音质清澈"));
        Screens.tapRow(Market.root(group), "入耳式开箱");
        IndexCorousel page = Screens.next(group, IndexCorousel.class);
        WebView web = ((PullToRefreshWebView2) page.findViewById(R.id.pull_refresh_webview2)).getRefreshableView();
        // Fetches from the test server the URL the WebView last loaded, and checks that the page
        // contains the purl of the first upload, the only one in this fresh store.
        assertTrue(TestServer.get(shadowOf(web).getLastLoadedUrl()).contains(Store.text(store.all("uploads").get(0), "purl")));

        // its reply button opens the reply screen (ThreadCommentActivityTest) on it
        page.findViewById(R.id.r_b_comment).performClick();
        // The reply screen gets the page's key_url as its THREAD_ID, tying the reply to this post.
        assertEquals(page.getIntent().getStringExtra("key_url"),
                Screens.started(page, ThreadCommentActivity.class).getStringExtra(ThreadCommentActivity.THREAD_ID));
    }

    /**
     * Kept in a field so a test can drive the lifecycle, such as pause, after compose returns;
     * each compose call replaces it.
     */
    private ActivityController<PostMessageActivity> composing;

    /**
     * Builds the composer directly for group "2" with its name and fills in the title and text
     * without sending anything.
     */
    private PostMessageActivity compose(String title, String text) {
        composing = Robolectric.buildActivity(PostMessageActivity.class,
                new Intent().putExtra("id", "2").putExtra("groupName", "耳机发烧友")).setup();
        PostMessageActivity post = composing.get();
        ((EditText) post.findViewById(R.id.et_title_post)).setText(title);
        ((EditText) post.findViewById(R.id.editContent)).setText(text);
        return post;
    }

    @Test
    public void leavingAPostKeepsItAsADraftThatReopensWithItsText() throws Exception {
        PostMessageActivity post = compose("降噪对比", "地铁里开降噪");
        // The back icon opens a popup rather than closing; choosing to save the draft finishes the
        // screen.
        post.findViewById(R.id.tab_iv_back).performClick();
        PopupWindow draft = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(draft.getContentView(), "保存草稿");
        assertTrue(post.isFinishing());
        List<DraftInfo> drafts = new DraftDao(post).findAll();
        assertEquals(1, drafts.size());
        assertEquals("降噪对比", drafts.get(0).title);
        assertEquals("2", drafts.get(0).groupId);

        // as the user's drafts list (MyDraftFragment2) opens it
        PostMessageActivity again = Member.open(PostMessageActivity.class, new Intent().putExtra("id", "2")
                .putExtra("draft_origin", true).putExtra("draft_bean", drafts.get(0)));
        assertEquals("降噪对比", ((EditText) again.findViewById(R.id.et_title_post)).getText().toString());
        assertEquals("地铁里开降噪", ((EditText) again.findViewById(R.id.editContent)).getText().toString());
    }

    @Test
    public void aPostWithoutATitleIsRefusedAndKeptAsADraftAndAGuestIsSentToLogIn() throws Exception {
        PostMessageActivity post = compose("", "只有内容");
        Screens.click(Market.root(post), "发送");
        Market.waitForToast("发送失败");
        // The thread count stays at 6, so the refused post reached no thread in the store.
        assertEquals(6, store.all("threads").size());
        // Pausing alone is enough for the composer to keep its text as one draft.
        composing.pause();
        List<DraftInfo> drafts = new DraftDao(post).findAll();
        assertEquals(1, drafts.size());
        assertEquals("只有内容", drafts.get(0).text);

        // An empty token makes the user a guest; sending then starts LoginActivity instead of
        // posting.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "");
        post = compose("标题", "内容");
        Screens.click(Market.root(post), "发送");
        Screens.started(post, LoginActivity.class);
    }
}
