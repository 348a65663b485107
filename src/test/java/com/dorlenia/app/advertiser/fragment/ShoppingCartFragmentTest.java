/*
 * Tests the cart tab hosted alone. It refuses to settle with nothing selected, totals the selected
 * rows, deletes a row through the server, and settles the rest into a book. setUp stores two cart
 * rows for salecpId 25 that point at the same CP. Their sums are 100 and 250.
 */
package com.dorlenia.app.advertiser.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        store.put("cps", "{\"cpId\":90,\"cpChannel\":\"测试频道\",\"cpType\":41,\"level\":\"74\"}");
        // The two creatTime values differ, with row 50 holding the larger one.
        store.put("shopping_cart", "{\"cartId\":50,\"salecpId\":25,\"cpId\":90,\"progName\":\"甲节目\",\"progLeiXing\":36,"
                + "\"unitPrice\":100,\"num\":1,\"sumMoney\":100,\"PromoRequire\":\"转发\",\"creatTime\":9999999999002}");
        store.put("shopping_cart", "{\"cartId\":51,\"salecpId\":25,\"cpId\":90,\"progName\":\"乙节目\",\"progLeiXing\":35,"
                + "\"unitPrice\":250,\"num\":1,\"sumMoney\":250,\"PromoRequire\":\"推送\",\"creatTime\":9999999999001}");
    }

    @Test
    public void selectsDeletesAndSettlesIntoAnOrder() throws Exception {
        FragmentActivity activity = Market.host(new ShoppingCartFragment());
        View root = Market.root(activity);
        Market.waitFor(activity, "乙节目");

        Screens.click(root, "结算");
        // Settling with nothing selected is refused.
        Market.waitForToast("请选择要结算的节目");

        Market.inRow(root, "甲节目", R.id.cb_select).performClick();
        // Only 甲节目 is selected, so the total is its 100.0, not 350.0.
        assertTrue(Screens.shows(root, "合计：￥100.0"));

        Market.inRow(root, "乙节目", R.id.img_delete_item).performClick();
        Market.waitForToast("删除成功");
        // Deleting removes row 51 from the server data.
        assertNull(store.find("shopping_cart", "cartId", "51"));

        Screens.click(root, "结算");
        Market.waitForToast("下单成功");
        // Settling removes cart row 50 and creates a books row for 甲节目 with bookStatus "1".
        assertNull(store.find("shopping_cart", "cartId", "50"));
        assertEquals("1", Store.text(store.find("books", "progName", "甲节目"), "bookStatus"));
        // The settled row then disappears from the list.
        Market.waitFor(activity, () -> !Screens.shows(root, "甲节目"));
    }
}
