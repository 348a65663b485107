/*
 * Checks that the advertiser info screen shows the contact, phone, company, industry name and
 * business of the advertiser whose server record was cached before it opened, and that 返回 finishes
 * it.
 */
package com.dorlenia.app.advertiser.activity;

import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertiserInfoActivityTest {

    @Test
    public void showsTheAdvertiserTheServerGaveWithItsIndustryNamed() throws Exception {
        Store store = TestServer.start();
        store.put("salecps", "{\"salecpid\":26,\"contact\":\"测试联系人\",\"mp\":\"13600000026\",\"compname\":\"测试公司\","
                + "\"profession\":\"11\",\"pribusiness\":\"测试业务\",\"logourl\":\"\"}");
        // Caches advertiser 26's server record under advertiser_info before the screen is set up.
        Market.advertiserCached(26);

        AdvertiserInfoActivity activity = Robolectric.setupActivity(AdvertiserInfoActivity.class);
        View root = activity.getWindow().getDecorView();
        // Profession code 11 must show as the industry name 金融业, not as the code.
        for (String shown : new String[]{"个人信息", "测试联系人", "13600000026", "测试公司", "金融业", "测试业务"}) {
            assertTrue(shown, Screens.shows(root, shown));
        }
        Screens.click(root, "返回");
        assertTrue(activity.isFinishing());
    }
}
