/*
 * Runs the microblog order flow from a stored program's detail to its cart row. It covers the unit
 * price, the count check, the computed total and the promotion requirement check. setUp links the
 * program to a stored CP through cpId 90, which lets the cart row carry that channel's contact.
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
public class WeiboPlaceOrderActivityTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        // The CP row supplies the contact that the cart row is expected to copy.
        store.put("cps", "{\"cpId\":90,\"cpChannel\":\"微博频道\",\"contact\":\"王五\",\"cpType\":41,\"level\":\"74\"}");
        store.put("market_programs", "{\"id\":91,\"progLeiXing\":36,\"progName\":\"测试微博节目\",\"cpId\":90,\"pay\":120}");
    }

    @Test
    public void anOrderPlacedGoesIntoTheCartWithItsCountAndTheChannelsContact() throws Exception {
        ProgramWeiboDetailActivity detail = Robolectric.buildActivity(ProgramWeiboDetailActivity.class,
                new Intent().putExtra("videoId", 91)).setup().get();
        Market.waitFor(detail, "测试微博节目");
        // The detail shows the price with one decimal place, as "120.0".
        assertTrue(Screens.shows(Market.root(detail), "120.0"));
        Screens.click(Market.root(detail), "确认下单");
        WeiboPlaceOrderActivity order = Screens.next(detail, WeiboPlaceOrderActivity.class);
        View root = Market.root(order);
        assertTrue(Screens.shows(root, "单价：120.0元/条"));

        Screens.click(root, "加入购物车");
        // With no count entered, the add is refused.
        Market.waitForToast("至少下单一条");
        ((EditText) order.findViewById(R.id.et_num)).setText("3");
        // The total is recomputed from the count: 3 × 120.0 = 360.0.
        assertTrue(Screens.shows(root, "合计：360.0元"));
        Screens.click(root, "加入购物车");
        Market.waitForToast("请输入推广要求");
        ((EditText) order.findViewById(R.id.et_input)).setText("转发并评论");
        Screens.click(root, "加入购物车");
        Market.waitForToast("添加购物车成功");
        // A successful add finishes both the order screen and the detail behind it.
        assertTrue(order.isFinishing());
        assertTrue(detail.isFinishing());
        JsonObject cart = store.find("shopping_cart", "progName", "测试微博节目");
        assertEquals("360.0", Store.text(cart, "sumMoney"));
        // The contact comes from the cps row, since the program row has no contact of its own.
        assertEquals("王五", Store.text(cart, "contact"));
        assertEquals("90", Store.text(cart, "cpId"));
    }
}
