package com.dorlenia.app.dorlenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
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
import java.util.ArrayList;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", "13");
    }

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
        EditText content = (EditText) ((android.view.ViewGroup) ((android.view.ViewGroup) publish.findViewById(R.id.et_new_content)).getChildAt(0)).getChildAt(0);
        content.setText("充电盒的盖子合不紧。");
        Screens.click(root, "完成");
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        // 标签
        publish.findViewById(R.id.img_add).performClick();
        AddLabelActivity label = Screens.next(publish, AddLabelActivity.class);
        View labelRoot = label.getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(labelRoot, "耳机"));
        Screens.click(labelRoot, "耳机");
        TestServer.idleUntil(() -> Screens.shows(labelRoot, "青禾"));
        Screens.click(labelRoot, "青禾");
        handBack(publish, PublishActivity.LABEL, label);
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
        Screens.click(dialog, String.format("%d年", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1));
        Screens.click(dialog, "确定");
        Screens.click(vote.getWindow().getDecorView(), "完成");
        assertTrue(vote.isFinishing());
        handBack(publish, PublishActivity.VOTE, vote);
        TestServer.idleUntil(() -> Screens.shows(root, "要不要换货") && Screens.shows(root, "退货"));

        // 图片：选好的图片上传后插入正文
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "box.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        publish.findViewById(R.id.iv_insert_picture).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        TestServer.idleUntil(() -> Screens.shows(root, "删除"));

        Screens.click(root, "完成");
        TestServer.idleUntil(publish::isFinishing);

        UserDiscussionParams read = new UserDiscussionParams();
        read.article_title = "耳机盒";
        String list = TestServer.send(read);
        assertTrue(list, list.contains("耳机盒合不紧") && list.contains("\"article_type\":\"2\"") && list.contains("换货"));
        JsonObject article = store.find("voc_articles", "article_title", "耳机盒合不紧");
        assertEquals("earphone", Store.text(article, "article_sort"));
        assertEquals("201", Store.text(article, "article_brand"));
        assertTrue(Store.text(article, "article_text").contains("<img src= http://mcn.host.example/upload/"));
    }
}
