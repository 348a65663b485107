/*
 * Checks the notice settings screen for advertiser 27, marked as cached before launch. The screen
 * must show its title and the phone number from the seeded record. The switch icon must alternate
 * between icon_switch and icon_switch_selected on each click, and the change link must start
 * UpdatePhoneNumberActivity.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.flow.activity.UpdatePhoneNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeSettingActivityTest {

    @Test
    public void showsTheNoticePhoneSwitchesAndOpensThePhoneChange() throws Exception {
        Store store = TestServer.start();
        store.put("salecps", "{\"salecpid\":27,\"contact\":\"测试联系人\",\"mp\":\"13600000027\",\"profession\":\"10\"}");
        Market.advertiserCached(27);

        NoticeSettingActivity activity = Robolectric.setupActivity(NoticeSettingActivity.class);
        View root = activity.getWindow().getDecorView();
        // No wait follows setup, so the title and phone must already be on screen once the
        // activity is created.
        assertTrue(Screens.shows(root, "消息设置"));
        assertTrue(Screens.shows(root, "13600000027"));

        ImageView status = (ImageView) root.findViewById(R.id.iv_status);
        // getCreatedFromResId reports the drawable resource the image was last set from, so the
        // toggle can be checked without comparing bitmaps.
        assertEquals(R.drawable.icon_switch, shadowOf(status.getDrawable()).getCreatedFromResId());
        status.performClick();
        assertEquals(R.drawable.icon_switch_selected, shadowOf(status.getDrawable()).getCreatedFromResId());
        status.performClick();
        assertEquals(R.drawable.icon_switch, shadowOf(status.getDrawable()).getCreatedFromResId());

        Screens.click(root, "更改");
        // Only the target class matters here; the returned intent is kept but not inspected.
        Intent change = Screens.started(activity, UpdatePhoneNumberActivity.class);
    }
}
