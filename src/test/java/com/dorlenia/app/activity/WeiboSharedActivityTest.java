/*
 * Follows sharing to the microblog from the share panel. A panel built from a share model lists
 * 新浪微博 at position 4, and tapping it starts WeiboSharedActivity with the model in its extras. That
 * screen shows a recommendation text built from the model's title, link and comment, and it closes
 * on 发送 without showing any toast.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.thirdshare.ShareDetailPopupWindow;
import com.dorlenia.app.thirdshare.ShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeiboSharedActivityTest {

    @Test
    public void weiboInTheSharePanelOpensTheTextToSendAndSendCloses() {
        // A plain activity hosts the popup, so the activity that the tap starts can be read from
        // its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareModel model = new ShareModel();
        model.setTitle("新机开箱");
        model.setTitleUrl("http://www.videoapp.example/post/1");
        model.setComment("分享自@VideoApp");
        ShareDetailPopupWindow share = new ShareDetailPopupWindow(host);
        share.initShareParams(model);
        share.showShareWindow();
        GridView grid = (GridView) share.getContentView().findViewById(R.id.share_gridview);
        assertEquals("新浪微博", grid.getAdapter().getItem(4));
        // Clicks position 4 with id 4; no row view is passed.
        grid.performItemClick(null, 4, 4);

        Intent started = shadowOf(host).getNextStartedActivity();
        // The model passed in the extra carries the difference value "voide".
        assertEquals("voide", ((ShareModel) started.getSerializableExtra("shareModels")).getDifference());
        WeiboSharedActivity weibo = Robolectric.buildActivity(WeiboSharedActivity.class, started).setup().get();
        View root = weibo.getWindow().getDecorView();
        assertTrue(Screens.shows(root, "分享至微博"));
        // The text takes the form 推荐《title》, two spaces, the link, then the comment in spaced
        // parentheses.
        assertTrue(Screens.shows(root, "推荐《新机开箱》  http://www.videoapp.example/post/1 ( 分享自@VideoApp )"));

        Screens.click(root, "发送");
        assertTrue(weibo.isFinishing());
        // Idling the screen's looper runs anything that send posted, so a null latest toast means
        // none was shown.
        shadowOf(weibo.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
