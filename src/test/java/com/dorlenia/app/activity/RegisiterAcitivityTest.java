/*
 * Tests the registration screen with a fresh store and an empty token, so the activity starts
 * signed out. sendCode types a phone number, asks for a code and waits for the expected dialog
 * before closing it; register fills the password and code and submits. The success test reads the
 * code the server stored for the phone and expects MainActivity page 2, a token, the phone in
 * PersonInfo and the password in the store. The refusal test covers a short number, a wrong code,
 * a phone that already has an account and an unchecked agreement. The last test opens the
 * agreement, toggles password visibility and leaves through the back icon.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisiterAcitivityTest {

    private Store store;
    private RegisiterAcitivity activity;

    @Before
    public void setUp() {
        store = TestServer.start();
        // The token is emptied before the activity is built; the refusal test later asserts it is
        // still "".
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "");
        activity = Robolectric.buildActivity(RegisiterAcitivity.class).setup().get();
    }

    /**
     * Each call waits for the given dialog text and then closes it, so calls can be chained in one
     * test.
     */
    private void sendCode(String phone, String answer) throws Exception {
        Screens.type(activity, R.id.reg2_et_phonenumber, phone);
        activity.findViewById(R.id.reg2_send_button1).performClick();
        TestServer.idleUntil(() -> Account.dialogShows(answer));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
    }

    private void register(String password, String code) {
        Screens.type(activity, R.id.reg2_et_key, password);
        Screens.type(activity, R.id.reg2_et_yanzhengma, code);
        activity.findViewById(R.id.reg2_button).performClick();
    }

    @Test
    public void aNewPhoneRegistersWithItsCodeAndIsLoggedIn() throws Exception {
        sendCode("13700000009", "验证码已发送，请注意查收");
        // The code row for this phone exists only once sendCode has succeeded; it is read from the
        // store instead of being guessed.
        register("new2017", Store.text(store.find("codes", "mobile", "13700000009"), "code"));
        Intent main = Account.waitForStart(activity, MainActivity.class);
        // The page extra defaults to 0 here, so a missing extra fails the check.
        assertEquals(2, main.getIntExtra("page", 0));
        assertTrue(PreferenceUtils.getString(activity, "token").length() > 0);
        assertEquals("13700000009", PersonInfo.getInstance().getPhoneNumber());
        assertEquals("new2017", Store.text(store.find("users", "mobile", "13700000009"), "password"));
    }

    @Test
    public void aWrongPhoneCodeOrAUsedPhoneAndTheUncheckedAgreementAreRefused() throws Exception {
        // A seven-digit number brings up the wrong-number dialog instead of a sent code.
        sendCode("1380000", "请输入正确的手机号");

        sendCode("13700000009", "验证码已发送，请注意查收");
        register("new2017", "abc");
        TestServer.idleUntil(() -> Account.dialogShows("验证码错误"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();

        // This number already has an account, so even the right code ends in the
        // already-registered dialog.
        sendCode("13800000001", "验证码已发送，请注意查收");
        register("lan2018", Store.text(store.find("codes", "mobile", "13800000001"), "code"));
        TestServer.idleUntil(() -> Account.dialogShows("该手机号已注册"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();

        // One tap on the agree icon unchecks the agreement; submitting then shows the agreement
        // prompt on screen, and no token is saved.
        activity.findViewById(R.id.reg2_iv_agree).performClick();
        register("lan2018", "123456");
        assertTrue(Screens.shows(activity.getWindow().getDecorView(), "请仔细阅读用户协议"));
        assertEquals("", PreferenceUtils.getString(activity, "token"));
    }

    @Test
    public void theAgreementOpensAndTheEyeShowsThePassword() {
        activity.findViewById(R.id.reg2_tv_alert2).performClick();
        Screens.started(activity, RegistDecActivity.class);
        EditText password = (EditText) activity.findViewById(R.id.reg2_et_key);
        activity.findViewById(R.id.reg2_iv_yanzhengma).performClick();
        assertEquals(0x90, password.getInputType());
        // The back icon finishes the activity.
        activity.findViewById(R.id.mylogin_iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
