/*
 * Drives the subscription order flow end to end against the test server. It opens a stored
 * program's detail and goes on to its order screen, pages the calendar to next month and picks two
 * days. It then removes one day through its confirm dialog, adds the rest to the cart and settles
 * it. setUp seeds the one program the detail loads by id, and tapDay finds calendar cells by their
 * day number. Checks cover the stored cart row and the date range My Orders shows.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.dorlenia.app.advertiser.fragment.ShoppingCartFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// tall enough to show the whole calendar
@Config(qualifiers = "h2000dp")
public class SubscribePlaceOrderActivityTest {

    /**
     * Backing data of the test server, started fresh before each test; the test seeds programs
     * into it and reads back the cart rows the app writes.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start();
        // Its id 93 is the videoId extra passed to the detail activity, so the detail loads
        // exactly this row.
        store.put("market_programs", "{\"id\":93,\"progLeiXing\":35,\"wechatType\":72,\"progName\":\"测试订阅号\",\"cpId\":66,\"pay\":80}");
    }

    /** Taps the day of next month's calendar. */
    private static void tapDay(View root, int day) {
        GridView grid = (GridView) root.findViewById(R.id.gv_calendar);
        // Starts at index 7, so the grid's first seven children are never matched against the day
        // number.
        for (int i = 7; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i).findViewById(R.id.tv_calendar_day);
            // The first cell whose text equals the number wins; for day 10 only a cell reading
            // exactly "10" matches, not "1" or "100".
            if (String.valueOf(day).equals(cell.getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        // Throwing here keeps a missing day from passing silently as a tap that did nothing.
        throw new AssertionError("no day " + day);
    }

    @Test
    public void putsTheChosenDaysIntoTheCart() throws Exception {
        ProgramWeixinDetailActivity detail = Robolectric.buildActivity(ProgramWeixinDetailActivity.class,
                new Intent().putExtra("videoId", 93)).setup().get();
        Market.waitFor(detail, "测试订阅号");
        Screens.click(Market.root(detail), "确认下单");
        SubscribePlaceOrderActivity order = Screens.next(detail, SubscribePlaceOrderActivity.class);
        View root = Market.root(order);
        // next is one month ahead of today; it names the month the test pages to and later becomes
        // the expected order date.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Waiting for the current month's header first ensures the calendar has drawn before the
        // next-month arrow is tapped.
        Market.waitFor(order, new SimpleDateFormat("yyyy年MM月").format(Calendar.getInstance().getTime()));

        order.findViewById(R.id.iv_next_img).performClick();
        Market.waitFor(order, new SimpleDateFormat("yyyy年MM月").format(next.getTime()));
        tapDay(root, 10);
        tapDay(root, 12);
        // Builds labels as the order screen lists chosen days: next month's two-digit "MM月"
        // followed by the day and "日".
        String tenth = new SimpleDateFormat("MM月").format(next.getTime()) + "10日";
        String twelfth = new SimpleDateFormat("MM月").format(next.getTime()) + "12日";
        // Waiting for the later day's label shows that both taps have been taken in.
        Market.waitFor(order, twelfth);

        // Tapping a chosen day's label opens a dialog; confirming it with 确定 drops that day, so
        // only the tenth should stay listed.
        Screens.click(root, twelfth);
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Market.waitFor(order, () -> Screens.shows(root, tenth) && !Screens.shows(root, twelfth));

        Screens.click(root, "加入购物车");
        // The first add is refused because the promotion requirement is still empty.
        Market.waitForToast("请输入推广要求");
        ((EditText) order.findViewById(R.id.et_input)).setText("次条推送");
        Screens.click(root, "加入购物车");
        Market.waitForToast("添加购物车成功");
        JsonObject cart = store.find("shopping_cart", "progName", "测试订阅号");
        // One stage is left after the twelfth was removed.
        assertEquals(1, cart.getAsJsonArray("weekStageList").size());
        // next is reused as the expected start date by moving it to day 10 of the same month.
        next.set(Calendar.DAY_OF_MONTH, 10);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(next.getTime()),
                Store.text(cart.getAsJsonArray("weekStageList").get(0).getAsJsonObject(), "starDate"));
        assertTrue(Screens.shows(root, tenth));

        // settled, the order of a day shows that day as its start and its end in My Orders
        FragmentActivity cartTab = Market.host(new ShoppingCartFragment());
        Market.waitFor(cartTab, "测试订阅号");
        Market.inRow(Market.root(cartTab), "测试订阅号", R.id.cb_select).performClick();
        Screens.click(Market.root(cartTab), "结算");
        Market.waitForToast("下单成功");
        String day = new SimpleDateFormat("MM-dd").format(next.getTime());
        // A one-day order shows the same MM-dd as both its start and its end.
        Market.waitFor(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), "( " + day + "~" + day + " )");
    }
}
