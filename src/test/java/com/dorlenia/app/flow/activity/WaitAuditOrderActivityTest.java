/*
 * Checks WaitAuditOrderActivity for book 6501, which starts in status 2. Accepting the order
 * requires bank details and a confirmed dialog before the stored status becomes 3. Without a
 * financial record, acceptance stops with a toast. Refusing goes through RefusedOrderActivity,
 * which stores status 5 and the reason. The status helper reads bookStatus from the store as text.
 */
package com.dorlenia.app.flow.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Opened by a 待审核 row of the order list (MyOrderCenterAdapter) with the order's id. */
@RunWith(RobolectricTestRunner.class)
public class WaitAuditOrderActivityTest {

    private Store store;
    private Activity wait;
    private View root;

    @Before
    public void setUp() throws Exception {
        store = TestServer.start();
        wait = Robolectric.buildActivity(WaitAuditOrderActivity.class, new Intent().putExtra("id", 6501)).setup().get();
        root = wait.getWindow().getDecorView();
        // Each test starts only after the order number appears, so the details are loaded before
        // any button is pressed.
        TestServer.idleUntil(() -> Screens.shows(root, "BK20170501001"));
    }

    private String status() {
        return Store.text(store.find("books", "bookId", "6501"), "bookStatus");
    }

    @Test
    public void showsTheOrderAndAcceptsItAfterTheBankCheckAndTheDialog() throws Exception {
        assertTrue(Screens.shows(root, "待核审"));
        assertTrue(Screens.shows(root, "杭州青禾数码科技有限公司"));
        assertTrue(Screens.shows(root, "视频1：片头广告：15秒"));

        Screens.click(root, "接受订单");
        // The dialog appears only after the bank check answers, so the wait looks for its question
        // text and not for any dialog.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认接受该订单？"));
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestServer.idleUntil(wait::isFinishing);
        // After "确定" the audit screen finishes and the stored status has moved from 2 to 3.
        assertEquals("3", status());
    }

    @Test
    public void withoutBankDetailsTheOrderIsNotAccepted() throws Exception {
        // Removing financial record 65 makes the bank check fail, so no dialog appears and the
        // status stays 2.
        store.remove("financials", store.find("financials", "financialid", "65"));
        Screens.click(root, "接受订单");
        TestServer.idleUntil(() -> "请到PC端完善银行卡信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", status());
        assertFalse(wait.isFinishing());
    }

    @Test
    public void refusingTakesAReasonAndClosesBothScreens() throws Exception {
        Screens.click(root, "拒绝接单");
        Activity refused = Screens.next(wait, RefusedOrderActivity.class);
        ((EditText) refused.findViewById(R.id.editText)).setText("档期冲突");
        Screens.click(refused.getWindow().getDecorView(), "确认拒绝");
        // Confirming the refusal finishes the refusal screen and also the audit screen behind it.
        TestServer.idleUntil(refused::isFinishing);
        assertTrue(wait.isFinishing());
        assertEquals("5", status());
        // The typed reason is stored on the book as refusalReason, exactly as entered.
        assertEquals("档期冲突", Store.text(store.find("books", "bookId", "6501"), "refusalReason"));
    }
}
