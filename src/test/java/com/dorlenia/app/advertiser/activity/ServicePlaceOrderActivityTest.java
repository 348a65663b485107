/*
 * Checks the service-account order screen, reached as users reach it, from the WeChat detail of
 * programme 92. Adding to the cart must fail first without a promotion request and then without a
 * chosen week. Once a week is picked, it must write a shopping_cart row with the price, contact
 * and programme id. Opening the screen again must mark that week as sold.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServicePlaceOrderActivityTest {

    /**
     * Kept as a field so the test can read the shopping_cart rows written through the screen.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        store.put("cps", "{\"cpId\":90,\"cpChannel\":\"微信频道\",\"contact\":\"赵六\",\"cpType\":40,\"level\":\"75\"}");
        store.put("market_programs", "{\"id\":92,\"progLeiXing\":35,\"wechatType\":73,\"progName\":\"测试服务号\",\"cpId\":90,\"pay\":500}");
    }

    /** The order screen as the WeChat detail opens it. */
    private ServicePlaceOrderActivity open() throws Exception {
        ProgramWeixinDetailActivity detail = Robolectric.buildActivity(ProgramWeixinDetailActivity.class,
                new Intent().putExtra("videoId", 92)).setup().get();
        Market.waitFor(detail, "测试服务号");
        Screens.click(Market.root(detail), "确认下单");
        ServicePlaceOrderActivity order = Screens.next(detail, ServicePlaceOrderActivity.class);
        Market.waitFor(order, "月");
        return order;
    }

    @Test
    public void putsTheChosenWeeksIntoTheCartAndSellsThem() throws Exception {
        ServicePlaceOrderActivity order = open();
        View root = Market.root(order);
        // The fourth visible text is taken as a selectable week, so this index depends on the
        // order of texts in the layout.
        String week = Screens.texts(root).get(3);

        Screens.click(root, "加入购物车");
        Market.waitForToast("请输入推广要求");
        ((EditText) order.findViewById(R.id.et_input)).setText("头条推送");
        Screens.click(root, "加入购物车");
        Market.waitForToast("至少选择一个下单日期");

        Screens.click(root, week);
        Screens.click(root, "加入购物车");
        Market.waitForToast("添加购物车成功");
        JsonObject cart = store.find("shopping_cart", "progName", "测试服务号");
        // Store.text reads the field as text, so the price 500 is compared as 500.0.
        assertEquals("500.0", Store.text(cart, "sumMoney"));
        assertEquals("赵六", Store.text(cart, "contact"));
        assertEquals("92", Store.text(cart, "progId"));

        // the week taken shows as sold the next time
        assertTrue(Screens.shows(Market.root(open()), week + "（已售）"));
    }
}
