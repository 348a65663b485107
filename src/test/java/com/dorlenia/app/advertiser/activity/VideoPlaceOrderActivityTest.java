/*
 * Tests the video order screen reached from a video program's detail. setUp stores one program
 * with two price rows. open() drives the detail to the order screen and first records how many
 * dialogs have shown, so later waits can tell when the screen's own loading dialog has come and
 * gone. The first test checks the validation toasts, picks one slot from a date window's dialog
 * and verifies the cart row. The second seeds a book covering 120 coming days and checks that the
 * slot dialog shows the sold label instead of choices.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.advertiser.Market;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlaceOrderActivityTest {

    private Store store;
    /**
     * Count of dialogs already shown before the order screen opens; open() sets it and the waits
     * compare against it, so only dialogs shown later count.
     */
    private int shownBefore;

    @Before
    public void setUp() {
        store = TestServer.start();
        // prices holds two rows, told apart by isStOrEnd 1 and 2, each with its own four pay
        // amounts.
        store.put("market_programs", "{\"id\":99,\"progLeiXing\":34,\"progName\":\"下单视频\",\"cpId\":65,\"minPay\":100,\"stage\":2,"
                + "\"prices\":[{\"isStOrEnd\":1,\"fivePay\":111,\"tenPay\":222,\"fifteenPay\":333,\"twentyPay\":444},"
                + "{\"isStOrEnd\":2,\"fivePay\":11,\"tenPay\":22,\"fifteenPay\":33,\"twentyPay\":44}]}");
    }

    /** The order screen as the video detail opens it, with the survey and the date windows it fetched. */
    private VideoPlaceOrderActivity open() throws Exception {
        ProgramVideoDetailActivity detail = Robolectric.buildActivity(ProgramVideoDetailActivity.class,
                new Intent().putExtra("videoId", 99)).setup().get();
        Market.waitFor(detail, "下单视频");
        Screens.click(Market.root(detail), "确认下单");
        // Screens.next is only called once the detail has queued a started activity, since the tap
        // may start it asynchronously.
        Market.waitFor(detail, () -> shadowOf(detail).peekNextStartedActivity() != null);
        // Taken before the order screen is built, so that screen's loading dialog makes the count
        // grow.
        shownBefore = ShadowDialog.getShownDialogs().size();
        return Screens.next(detail, VideoPlaceOrderActivity.class);
    }

    @Test
    public void putsTheChosenSlotsIntoTheCart() throws Exception {
        VideoPlaceOrderActivity activity = open();
        View root = Market.root(activity);
        // "月" appears once a month header has rendered.
        Market.waitFor(activity, "月");
        // the video's prices are in once the request's loading dialog has come and gone
        Market.waitFor(activity, () -> ShadowDialog.getShownDialogs().size() > shownBefore && !ShadowDialog.getLatestDialog().isShowing());

        Screens.click(root, "加入购物车");
        // With no slot chosen, adding to the cart is refused.
        Market.waitForToast("至少下单一个日期订单");

        // The fourth text on screen is taken as a date window's label; the test depends on that
        // layout order.
        String window = Screens.texts(root).get(3);
        Screens.click(root, window);
        // the slots' dialog, not the loading one of its request
        Market.waitFor(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频二"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 视频一's opening ad of 5 seconds: the first button of the first row
        ((RadioGroup) dialog.findViewById(R.id.rg_titles)).getChildAt(0).performClick();
        Screens.click(dialog, "确定");
        // The chosen slot is summed up on the order screen as the opening ad and its seconds.
        Market.waitFor(activity, "片头广告： 5秒；");

        Screens.click(root, "加入购物车");
        // A slot alone is not enough; the promotion requirement must be filled in too.
        Market.waitForToast("请输入推广要求");

        ((EditText) activity.findViewById(R.id.et_input)).setText("片头口播");
        Screens.click(root, "加入购物车");
        Market.waitForToast("添加购物车成功");
        JsonObject cart = store.find("shopping_cart", "progName", "下单视频");
        assertEquals("片头口播", Store.text(cart, "PromoRequire"));
        JsonObject stage = cart.getAsJsonArray("weekStageList").get(0).getAsJsonObject();
        // Episode one of the window is stored as stagenum "1".
        assertEquals("1", Store.text(stage.getAsJsonArray("data").get(0).getAsJsonObject(), "stagenum"));
        // A successful add finishes the order screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSoldOpeningStaysSoldWhateverSlotFollowsIt() throws Exception {
        // an order of every coming day's first episode: its opening sold, then a slot of another status
        JsonArray stages = new JsonArray();
        Calendar day = Calendar.getInstance();
        // Walks 120 days forward from today, advancing day after each pass, and adds two entries
        // per day for episode 1: one with isStOrEnd 1, then one with isStOrEnd 0.
        for (int i = 0; i < 120; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String start = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            stages.add(JsonParser.parseString("{\"starDate\":\"" + start + "\",\"stagenum\":\"1\",\"isStOrEnd\":1,\"secondstage\":\"5\"}"));
            stages.add(JsonParser.parseString("{\"starDate\":\"" + start + "\",\"stagenum\":\"1\",\"isStOrEnd\":0,\"secondstage\":\"5\"}"));
        }
        // The book is matched to the program by its progName.
        JsonObject book = store.put("books", "{\"progName\":\"下单视频\",\"progLeiXing\":34}");
        book.add("bookStage", stages);

        VideoPlaceOrderActivity activity = open();
        Market.waitFor(activity, "月");
        Market.waitFor(activity, () -> ShadowDialog.getShownDialogs().size() > shownBefore && !ShadowDialog.getLatestDialog().isShowing());
        Screens.click(Market.root(activity), Screens.texts(Market.root(activity)).get(3));
        Market.waitFor(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频二"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With the opening already sold, the dialog shows the sold label and hides the buttons,
        // even though another entry follows it for the same day.
        assertTrue(dialog.findViewById(R.id.tv_title_sold).isShown());
        assertFalse(dialog.findViewById(R.id.rg_titles).isShown());
    }
}
