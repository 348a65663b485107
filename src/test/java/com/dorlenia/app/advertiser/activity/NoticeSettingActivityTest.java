package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.flow.activity.UpdatePhoneNumberActivity;
import com.dorlenia.app.params.AdvertiserInfoParams;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        AdvertiserInfoParams params = new AdvertiserInfoParams();
        params.id = 27;
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "advertiser_info", TestServer.sendTwo(params));

        NoticeSettingActivity activity = Robolectric.setupActivity(NoticeSettingActivity.class);
        View root = activity.getWindow().getDecorView();
        assertTrue(Screens.shows(root, "消息设置"));
        assertTrue(Screens.shows(root, "13600000027"));

        ImageView status = (ImageView) root.findViewById(R.id.iv_status);
        status.performClick();
        assertEquals(R.drawable.icon_switch, shadowOf(status.getDrawable()).getCreatedFromResId());
        status.performClick();
        assertEquals(R.drawable.icon_switch_selected, shadowOf(status.getDrawable()).getCreatedFromResId());

        Screens.click(root, "更改");
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdatePhoneNumberActivity.class.getName(), change.getComponent().getClassName());
    }
}
