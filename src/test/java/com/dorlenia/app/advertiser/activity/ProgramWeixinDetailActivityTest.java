/*
 * Checks the WeChat programme detail for two programmes from one channel owner, cpId 90, which
 * differ in wechatType: 73 for the service account and 72 for the subscription account. The
 * service account's page must show its masked phone, its sold week and its audience tag. Its order
 * button must start ServicePlaceOrderActivity with the price and contact. The subscription
 * account's button must start SubscribePlaceOrderActivity instead.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// tall enough to show the sales history under the survey
@Config(qualifiers = "h2000dp")
public class ProgramWeixinDetailActivityTest {

    @Before
    public void setUp() {
        Store store = TestServer.start();
        store.put("cps", "{\"cpId\":90,\"cpChannel\":\"微信频道\",\"contact\":\"赵六\",\"cpType\":40,\"level\":\"75\"}");
        store.put("market_programs", "{\"id\":92,\"progLeiXing\":35,\"wechatType\":73,\"progName\":\"测试服务号\",\"cpId\":90,\"pay\":500,\"people\":53}");
        store.put("market_programs", "{\"id\":93,\"progLeiXing\":35,\"wechatType\":72,\"progName\":\"测试订阅号\",\"cpId\":90,\"pay\":80}");
        store.put("market_sales", "{\"progId\":92,\"progLeiXing\":35,\"cpId\":90,\"progName\":\"测试服务号\",\"mp\":\"13887654321\","
                + "\"creatTime\":\"2017-05-02\",\"weekStageList\":[{\"starDate\":\"2017-05-08\",\"endDate\":\"2017-05-14\"}]}");
    }

    /**
     * Builds the detail for one programme id and returns only once both the name and the
     * consumer-tag label have shown.
     */
    private static ProgramWeixinDetailActivity open(int id, String name) throws Exception {
        ProgramWeixinDetailActivity activity = Robolectric.buildActivity(ProgramWeixinDetailActivity.class,
                new Intent().putExtra("videoId", id)).setup().get();
        Market.waitFor(activity, name);
        Market.waitFor(activity, "消费人群标签：");  // its own detail (the name shows in its sales too)
        return activity;
    }

    @Test
    public void showsTheProgrammeAndOpensTheOrderScreenOfItsAccountType() throws Exception {
        ProgramWeixinDetailActivity service = open(92, "测试服务号");
        View root = Market.root(service);
        // The sales phone 13887654321 shows masked as 138XXXX4321, and its week 2017-05-08 to
        // 2017-05-14 shows as 05-08~05-14.
        Market.waitFor(service, "138XXXX4321");
        Market.waitFor(service, "05-08~05-14；");
        assertTrue(Screens.shows(root, "消费人群标签：社会精英"));
        Screens.click(root, "确认下单");
        Intent order = Screens.started(service, ServicePlaceOrderActivity.class);
        // price arrives as a CharSequence extra, and pay 500 becomes 500.0.
        assertEquals("500.0", order.getCharSequenceExtra("price").toString());
        // The contact is not part of the programme row; it is seeded only on the cps record for
        // cpId 90.
        assertEquals("赵六", order.getStringExtra("contact"));

        // A second detail activity is opened in the same test, and the store seeded in setUp still
        // serves it.
        ProgramWeixinDetailActivity subscribe = open(93, "测试订阅号");
        Screens.click(Market.root(subscribe), "确认下单");
        Screens.started(subscribe, SubscribePlaceOrderActivity.class);
    }
}
