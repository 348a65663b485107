/*
 * Opens the more-videos list from a page of videos fetched with an encrypted page number, on a
 * 1200dp-high screen. It then follows the list's video image to its detail screen and posts a
 * comment there. The comment must show on the page together with the signed-in author's name.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.params.MoreVideoParams;
import com.dorlenia.app.utils.AESUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VideoMoreActivityTest {

    @Before
    public void setUp() {
        Account.signedIn();
    }

    @Test
    public void aVideoOfTheListOpensItsDetailWhereACommentShowsOnTheNextRead() throws Exception {
        MoreVideoParams first = new MoreVideoParams();
        // The page number goes to the server encrypted, and the server's answer is decrypted
        // before it is handed to the activity as its extra.
        first.page = AESUtil.encrypt("1");
        VideoMoreActivity more = Robolectric.buildActivity(VideoMoreActivity.class, new Intent()
                .putExtra(VideoMoreActivity.VIDEOMORE, AESUtil.decrypt(TestServer.send(first)))).setup().get();
        View root = Market.root(more);
        Market.waitFor(more, "更新");
        assertTrue(Screens.shows(root, "视频"));

        root.findViewById(R.id.videomore_networkImageView).performClick();
        // Robolectric does not launch started activities by itself, so the detail screen is built
        // by hand from the intent that the list tap started.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                Account.waitForStart(more, VideoDetailActivity.class)).setup().get();
        View page = Market.root(detail);
        page.findViewById(R.id.r_b_comment).performClick();
        ((EditText) page.findViewById(R.id.input_et1)).setText("想看更多细节");
        Screens.click(page, "发送");
        // The toast confirms the post, and the comment text must then appear on the detail page
        // itself.
        Market.waitForToast("评论成功");
        Market.waitFor(detail, "想看更多细节");
        assertTrue(Screens.shows(page, "林小岚"));
    }
}
