/*
 * Tests the login screen: a seeded phone and password log in, store the token and user details and
 * open the main screen on its second tab; empty fields and a wrong password show dialogs; the
 * third-party sign-ins report failure; and the links open registration, password recovery or close
 * the screen. setUp empties the stored token before the screen is built, so each test starts
 * signed out.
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
        // An empty token starts the screen signed out and lets the tests check that a failed login
        // left it empty.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and presses login; the checks and any request start from that click.
     */
    private void logIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.mylogin_et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.mylogin_et_password)).setText(password);
        activity.findViewById(R.id.mylogin_button).performClick();
    }

    /**
     * Dismisses the message dialog so the next attempt's dialog becomes the latest one.
     */
    private void ok() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
    }

    @Test
    public void aRegisteredPhoneLogsInKeepsItsTokenAndOpensTheApp() throws Exception {
        logIn("13800000001", "lan2017");
        // Waits for the main screen to start; its page extra 1 chooses the second tab.
        Intent main = Account.waitForStart(activity, MainActivity.class);
        assertEquals(1, main.getIntExtra("page", 0));
        String token = PreferenceUtils.getString(activity, "token");
        assertTrue(token.length() > 0);
        assertEquals("林小岚", PreferenceUtils.getString(activity, "username"));
        assertEquals("1", PreferenceUtils.getString(activity, "user_id"));
        // The user's nickname fills the shared user info as well as the preferences.
        assertEquals("林小岚", PersonInfo.getInstance().getNickName());
        // The user page address stored is built from user id 1.
        assertEquals("http://plus.myapp.example/mobile/userRecord/1", PreferenceUtils.getString(activity, "UserUrl"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheirMessage() throws Exception {
        // An empty password or account is caught at once, with no wait for the server.
        logIn("13800000001", "");
        assertTrue(Account.dialogShows("请输入密码"));
        ok();
        logIn("", "lan2017");
        assertTrue(Account.dialogShows("请输入用户名"));
        ok();
        logIn("13800000001", "lan2016");
        // The wrong password needs the server's answer, so the test waits for its dialog, after
        // which the token is still empty.
        TestServer.idleUntil(() -> Account.dialogShows("密码错误"));
        assertEquals("", PreferenceUtils.getString(activity, "token"));
    }

    @Test
    public void theSignInServicesReportTheirFailure() throws Exception {
        activity.findViewById(R.id.login_btn_qq).performClick();
        TestServer.idleUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toasts so the Weibo check cannot pass on the QQ toast.
        ShadowToast.reset();
        activity.findViewById(R.id.login_btn_weibo).performClick();
        TestServer.idleUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.login_btn_weixin).performClick();
        // The WeChat button answers at once with a toast and needs no wait.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceUtils.getString(activity, "token"));
    }

    @Test
    public void theLinksOpenRegistrationAndPasswordRecovery() {
        activity.findViewById(R.id.mylogin_tv_newaccount).performClick();
        Screens.started(activity, RegisiterAcitivity.class);
        activity.findViewById(R.id.mylogin_tv_forgetpassword).performClick();
        Screens.started(activity, FindLostActivity.class);
        // The close icon finishes the screen rather than starting another.
        activity.findViewById(R.id.mylogin_iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
