/*
 * Robolectric tests for the owners' notice settings and the phone-change page opened from them,
 * against the fake server. setUp caches the owner's profile the way MeFragment does, opens the
 * settings page, checks the current number and follows into UpdatePhoneNumberActivity. sendCode
 * requests a code, waits for the answer and the countdown, then reads the code the server stored.
 * The tests cover the switch icon, a successful change and the checks on number and code.
 */
package com.dorlenia.app.flow.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.flow.Owner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 消息设置 of the owners' centre, and the change of the notice phone it opens. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountActivityTest {

    private Store store;
    private Activity bind;
    private Activity phone;
    private View root;

    @Before
    public void setUp() throws Exception {
        store = TestServer.start();
        // The profile must be cached under flow_info before the page opens, since the shown number
        // 13700000065 comes from it.
        Owner.profileCached();
        bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        assertTrue(Screens.shows(bind.getWindow().getDecorView(), "13700000065"));
        Screens.click(bind.getWindow().getDecorView(), "更改通知手机号");
        phone = Screens.next(bind, UpdatePhoneNumberActivity.class);
        root = phone.getWindow().getDecorView();
    }

    /**
     * Types the number, requests a code and returns the code the server saved for that number.
     */
    private String sendCode(String number) throws Exception {
        Screens.type(phone, R.id.et_phone_number, number);
        Screens.click(root, "获取验证码");
        // the loading dialog goes when the answer is in; the count-down starts a second later
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screens.shows(root, "59秒重新发送"));
        return Store.text(store.find("codes", "mobile", number), "code");
    }

    @Test
    public void theNoticeSwitchShowsItsState() {
        ImageView status = (ImageView) bind.findViewById(R.id.iv_status);
        // Resource ids are compared because drawables cannot be compared by content in
        // Robolectric.
        assertEquals(R.drawable.icon_switch, shadowOf(status.getDrawable()).getCreatedFromResId());
        status.performClick();
        assertEquals(R.drawable.icon_switch_selected, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theNewPhoneIsSavedWithTheCodeSentToIt() throws Exception {
        Screens.type(phone, R.id.et_code_input, sendCode("13700000066"));
        Screens.click(root, "确定");
        TestServer.idleUntil(phone::isFinishing);
        assertEquals("修改手机号码成功", ShadowToast.getTextOfLatestToast());
        // The new number is saved with status "0".
        assertEquals("0", Store.text(store.find("notice_phones", "mobile", "13700000066"), "status"));
    }

    @Test
    public void thePhoneAndTheCodeAreChecked() throws Exception {
        Screens.click(root, "获取验证码");
        assertEquals("请输入更改通知的手机号码", ShadowToast.getTextOfLatestToast());
        // A seven-digit number fails the format check, so no code is requested.
        Screens.type(phone, R.id.et_phone_number, "1370000");
        Screens.click(root, "获取验证码");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        sendCode("13700000066");
        // Changing the number after the code was sent is caught on the page before any request.
        Screens.type(phone, R.id.et_phone_number, "13700000067");
        Screens.click(root, "确定");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        Screens.type(phone, R.id.et_phone_number, "13700000066");
        // With the right number but 000000 as code the server answers failure and the page stays
        // open.
        Screens.type(phone, R.id.et_code_input, "000000");
        Screens.click(root, "确定");
        TestServer.idleUntil(() -> "修改手机号码失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
    }
}
