/*
 * Drives the bank-details change against the test server's Store. A phone number and the code the
 * server stored for it open UpdateBankCardActivity. Saving there closes both screens, and a
 * freshly built ClearingInfoActivity then shows the saved account. The second test checks the
 * toasts for a missing phone, a malformed phone and a wrong code, and checks that no screen was
 * started.
 */
package com.dorlenia.app.flow.activity;

import android.app.Activity;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Started by the advertiser's FinanceManagementActivity: a code to a phone, then the new bank
 * details, which the settlement screen shows next.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeBankInfoActivityTest {

    private Store store;
    private Activity change;
    private View root;

    @Before
    public void setUp() {
        // The Store returned here holds the server-side data that the tests read codes from and
        // check against.
        store = TestServer.start();
        change = Robolectric.buildActivity(ChangeBankInfoActivity.class).setup().get();
        root = change.getWindow().getDecorView();
    }

    @Test
    public void theCodeOpensTheBankFormWhoseDetailsTheSettlementScreenShows() throws Exception {
        Screens.type(change, R.id.et_phone_number, "13700000065");
        Screens.click(root, "获取验证码");
        // The code exists in the store only after the send request is answered, so the test waits
        // for the success toast before looking the code up.
        TestServer.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server generated for this number, so the test never needs to know its
        // value.
        Screens.type(change, R.id.et_code_input, Store.text(store.find("codes", "mobile", "13700000065"), "code"));
        Screens.click(root, "确定");
        Activity bank = Screens.next(change, UpdateBankCardActivity.class);
        Screens.type(bank, R.id.et_account_name, "陈晓");
        Screens.type(bank, R.id.et_bank_name, "工商银行深圳分行");
        Screens.type(bank, R.id.et_account_number, "6222020000009876");
        Screens.click(bank.getWindow().getDecorView(), "保存");
        // Saving finishes the bank form first; the assertion below then checks that the change
        // screen was finished with it.
        TestServer.idleUntil(bank::isFinishing);
        assertTrue(change.isFinishing());

        // A new ClearingInfoActivity loads the settlement data from the server, so it shows the
        // account number just typed, while the invoice type and the address come from the store's
        // existing data.
        View clearing = Robolectric.buildActivity(ClearingInfoActivity.class).setup().get().getWindow().getDecorView();
        TestServer.idleUntil(() -> Screens.shows(clearing, "6222020000009876"));
        assertTrue(Screens.shows(clearing, "工商银行深圳分行"));
        assertTrue(Screens.shows(clearing, "增值税普票"));
        assertTrue(Screens.shows(clearing, "广东省深圳市南山区科技园南区8栋"));
    }

    @Test
    public void thePhoneAndTheCodeAreChecked() throws Exception {
        Screens.click(root, "获取验证码");
        assertEquals("请输入更改通知的手机号码", ShadowToast.getTextOfLatestToast());
        Screens.type(change, R.id.et_phone_number, "12345");
        Screens.click(root, "获取验证码");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Pressing "确定" with the same 5-digit number gives a different toast from the send button,
        // so both checks are made.
        Screens.click(root, "确定");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        Screens.type(change, R.id.et_phone_number, "13700000065");
        Screens.click(root, "获取验证码");
        TestServer.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A one-character code is refused even with a valid phone and a code already sent.
        Screens.type(change, R.id.et_code_input, "1");
        Screens.click(root, "确定");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());
    }
}
