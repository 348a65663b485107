/*
 * Tests the article editor as user 13 against the test server's Store. The main test walks the
 * done button's checks for title, content and label, then fills each in. Label and vote come from
 * child screens whose results handBack passes back, and a picture is uploaded. It then publishes
 * and reads the article back through UserDiscussionParams and from the store. Another test covers
 * a cancelled label pick, a deleted vote and two failing uploads. Two more edit existing articles:
 * a new picture must follow the focused paragraph's picture, and an existing vote must survive.
 */
package com.dorlenia.app.dorlenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.bean.ClientVideosInfo;
import com.dorlenia.app.dorlenia.bean.ClientVoiceVoteData;
import com.dorlenia.app.dorlenia.bean.VoteBean;
import com.dorlenia.app.okhttp.OkHttpUtils;
import com.dorlenia.app.params.UserDiscussionParams;
import com.dorlenia.app.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;

import backend.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    /**
     * Read by the tests to check what the editor saved.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", "13");
    }

    /**
     * Passes the child screen's set result code and intent to the editor, the way the system does
     * once the child finishes.
     */
    private static void handBack(Activity to, int requestCode, Activity from) {
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void publishesAnArticleWithLabelVoteAndPicture() throws Exception {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class,
                new Intent().putExtra("article_category", "1")).setup().get();
        View root = publish.getWindow().getDecorView();

        Screens.click(root, "完成");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_new_title)).setText("耳机盒合不紧");
        Screens.click(root, "完成");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The rich content editor holds its first text field two view groups deep; that field
        // takes the body text.
        EditText content = (EditText) ((android.view.ViewGroup) ((android.view.ViewGroup) publish.findViewById(R.id.et_new_content)).getChildAt(0)).getChildAt(0);
        content.setText("充电盒的盖子合不紧。");
        Screens.click(root, "完成");
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        // 标签
        publish.findViewById(R.id.img_add).performClick();
        AddLabelActivity label = Screens.next(publish, AddLabelActivity.class);
        View labelRoot = label.getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(labelRoot, "耳机"));
        // The first pick sets the article's sort and the second its brand, which the stored record
        // below shows as earphone and 201.
        Screens.click(labelRoot, "耳机");
        TestServer.idleUntil(() -> Screens.shows(labelRoot, "青禾"));
        Screens.click(labelRoot, "青禾");
        handBack(publish, PublishActivity.LABEL, label);
        // The editor shows the chosen brand once the result is handed back.
        assertTrue(Screens.shows(root, "青禾"));

        // 投票
        publish.findViewById(R.id.img_insert_vote).performClick();
        EditVoteActivity vote = Screens.next(publish, EditVoteActivity.class);
        ((EditText) vote.findViewById(R.id.et_vote_title)).setText("要不要换货");
        ListView options = (ListView) vote.findViewById(R.id.clv_edit_vote);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_content)).setText("换货");
        ((EditText) options.getChildAt(1).findViewById(R.id.et_content)).setText("退货");
        Screens.click(vote.getWindow().getDecorView(), "请选择");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picking next year makes the deadline later than now, which the vote editor requires.
        Screens.click(dialog, String.format("%d年", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1));
        Screens.click(dialog, "确定");
        Screens.click(vote.getWindow().getDecorView(), "完成");
        // A valid vote finishes the vote editor with its result, which handBack then passes on.
        assertTrue(vote.isFinishing());
        handBack(publish, PublishActivity.VOTE, vote);
        TestServer.idleUntil(() -> Screens.shows(root, "要不要换货") && Screens.shows(root, "退货"));

        // 图片：选好的图片上传后插入正文
        pick(publish, photo());
        // The delete text shows the picture block has been placed in the body.
        TestServer.idleUntil(() -> Screens.shows(root, "删除"));

        Screens.click(root, "完成");
        // The editor finishes once the server has accepted the article, so the test waits before
        // reading back.
        TestServer.idleUntil(publish::isFinishing);

        UserDiscussionParams read = new UserDiscussionParams();
        read.article_title = "耳机盒";
        // A list query by part of the title reads the article as other screens would; article_type
        // 2 goes with an article that carries a vote.
        String list = TestServer.send(read);
        assertTrue(list, list.contains("耳机盒合不紧") && list.contains("\"article_type\":\"2\"") && list.contains("换货"));
        JsonObject article = store.find("voc_articles", "article_title", "耳机盒合不紧");
        assertEquals("earphone", Store.text(article, "article_sort"));
        assertEquals("201", Store.text(article, "article_brand"));
        // The body keeps the picture as an img tag holding the uploaded file's address.
        assertTrue(Store.text(article, "article_text").contains("<img src= http://mcn.host.example/upload/"));
    }

    /**
     * Writes an 8 by 8 PNG into the cache folder and returns its path; each call rewrites the same
     * file.
     */
    private static String photo() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "box.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return photo.getPath();
    }

    /**
     * Clicks insert picture and answers the started picker with the given path in SELECTED_PHOTOS,
     * as a photo picker would.
     */
    private static void pick(PublishActivity publish, String path) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(path);
        publish.findViewById(R.id.iv_insert_picture).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
    }

    @Test
    public void aLabelPickLeftAVoteDeletedAndAPictureNotUploadedLeaveTheFormInUse() throws Exception {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class,
                new Intent().putExtra("article_category", "1")).setup().get();

        publish.findViewById(R.id.img_add).performClick();
        // A cancelled label pick with no data must leave the editor working.
        shadowOf(publish).receiveResult(Screens.started(publish, AddLabelActivity.class), Activity.RESULT_CANCELED, null);

        VoteBean vote = new VoteBean();
        vote.setTitle("要不要换货");
        vote.setVoteDatas(new ArrayList<ClientVoiceVoteData>());
        publish.findViewById(R.id.img_insert_vote).performClick();
        // The vote is handed back directly with no options, using the VOTE code as the result
        // code.
        shadowOf(publish).receiveResult(Screens.started(publish, EditVoteActivity.class), PublishActivity.VOTE, new Intent().putExtra("data", vote));
        // The looper is idled so the vote list is drawn before its delete button is clicked.
        shadowOf(getMainLooper()).idle();
        ((ListView) publish.findViewById(R.id.clv_vote_listview)).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        publish.findViewById(R.id.img_insert_vote).performClick();
        // After the delete, reopening the vote editor passes no vote, so it starts empty.
        assertNull(Screens.started(publish, EditVoteActivity.class).getSerializableExtra("data"));

        // the upload finds no server
        String port = System.getProperty("http.proxyPort");
        // Port 0 takes a free port; closing the socket at the end of the block leaves the proxy
        // setting pointing where nothing listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // Pooled connections are dropped so the upload has to open a new one through the dead
        // port.
        OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
        pick(publish, photo());
        // The progress dialog closing is the sign that the failed upload has been handled.
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The old port is set back so the next upload reaches the server again.
        System.setProperty("http.proxyPort", port);
        // and one that the server refuses
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.png");
        // createNewFile leaves the file at zero bytes.
        empty.createNewFile();
        pick(publish, empty.getPath());
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEditedArticleIsSavedInPlaceWithANewPictureAmongItsOwn() throws Exception {
        // Article 90 belongs to user 13 and has three paragraphs, with a picture after each of the
        // first two.
        store.put("voc_articles", "{\"article_id\":\"90\",\"user_id\":\"13\",\"article_category\":\"1\",\"article_type\":\"1\",\"article_status\":\"0\","
                + "\"article_title\":\"两张图\",\"article_sort\":\"phone\",\"article_brand\":\"101\",\"create_time\":1493600000000,\"update_time\":1493600000000,"
                + "\"article_text\":\"第一段<br/><img src= http://mcn.host.example/upload/voc-1.jpg      /><br/>第二段<br/><img src= http://mcn.host.example/upload/voc-2.jpg      /><br/>第三段\"}");
        // Counted so the save can be shown to update in place rather than add an article.
        int articles = store.all("voc_articles").size();
        ClientVideosInfo bean = new ClientVideosInfo();
        // Only the id is set; the editor loads the rest of the article from the server.
        bean.setArticle_id(90);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        ViewGroup editor = (ViewGroup) ((ViewGroup) publish.findViewById(R.id.et_new_content)).getChildAt(0);
        // More than four children means the body has been split into its three paragraphs and two
        // pictures, five in all.
        TestServer.idleUntil(() -> editor.getChildCount() > 4);

        // with the cursor in the first paragraph the new picture follows that paragraph's picture
        editor.getChildAt(0).requestFocus();
        pick(publish, photo());
        // Three delete buttons: the two existing pictures plus the new one.
        TestServer.idleUntil(() -> Collections.frequency(Screens.texts(publish.getWindow().getDecorView()), "删除") == 3);

        ((EditText) publish.findViewById(R.id.et_new_title)).setText("两张图和一张新图");
        Screens.click(publish.getWindow().getDecorView(), "完成");
        TestServer.idleUntil(publish::isFinishing);
        assertEquals(articles, store.all("voc_articles").size());
        String text = Store.text(store.find("voc_articles", "article_id", "90"), "article_text");
        assertEquals("两张图和一张新图", Store.text(store.find("voc_articles", "article_id", "90"), "article_title"));
        String[] pictures = text.split("<img src= ");
        // Splitting on the img prefix gives one leading piece plus one per picture, so 1 + 3 = 4.
        assertEquals(text, 4, pictures.length);
        // Pieces 1 and 3 are the old pictures, so the new one sits at piece 2, after the first
        // paragraph's picture.
        assertTrue(text, pictures[1].startsWith("http://mcn.host.example/upload/voc-1.jpg") && pictures[3].startsWith("http://mcn.host.example/upload/voc-2.jpg"));
    }

    @Test
    public void anEditedArticleKeepsItsVote() throws Exception {
        ClientVideosInfo bean = new ClientVideosInfo();
        bean.setArticle_id(2);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, new Intent().putExtra("bean", bean)).setup().get();
        // Article 2 comes from the server with a vote, whose title is awaited so the vote is
        // loaded before saving.
        TestServer.idleUntil(() -> Screens.shows(publish.getWindow().getDecorView(), "最看重的是（可多选）"));
        Screens.click(publish.getWindow().getDecorView(), "完成");
        TestServer.idleUntil(publish::isFinishing);
        // Saving without touching the vote keeps article_type at 2.
        assertEquals("2", Store.text(store.find("voc_articles", "article_id", "2"), "article_type"));
    }
}
