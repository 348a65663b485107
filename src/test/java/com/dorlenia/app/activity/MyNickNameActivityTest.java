/*
 * Tests the nickname editor for the signed-in user. The field starts with the current nickname. A
 * saved new name finishes the activity, updates the "username" preference and is what the server
 * returns on the next profile read. A blank name or one already used by another account brings up
 * a dialog and leaves the preference unchanged.
 */
package com.dorlenia.app.activity;

import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.params.LoginInfoParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.PreferenceUtils;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyNickNameActivityTest {

    private MyNickNameActivity activity;

    @Before
    public void setUp() {
        Account.signedIn();
        activity = Robolectric.buildActivity(MyNickNameActivity.class).setup().get();
    }

    /**
     * Types the name and presses the button labelled 保存; callers wait for any server answer
     * themselves.
     */
    private void save(String name) throws Exception {
        ((EditText) activity.findViewById(R.id.my_et_nickname)).setText(name);
        Screens.click(activity.getWindow().getDecorView(), "保存");
    }

    @Test
    public void aNewNicknameIsSavedAndShowsOnTheNextRead() throws Exception {
        assertEquals("林小岚", ((EditText) activity.findViewById(R.id.my_et_nickname)).getText().toString());
        save("小岚爱测评");
        // The save goes through the server, so the activity finishes only later; the test polls
        // isFinishing instead of asserting at once.
        TestServer.idleUntil(activity::isFinishing);
        assertEquals("小岚爱测评", PreferenceUtils.getString(activity, "username"));

        // Reads the profile straight from the test server. The token goes in AES-encrypted, and
        // the reply is decrypted before the username is taken from its "message" object.
        LoginInfoParams read = new LoginInfoParams();
        read.token = AESUtil.encrypt("token-of-lan");
        String user = AESUtil.decrypt(TestServer.send(read));
        assertEquals("小岚爱测评", JsonParser.parseString(user).getAsJsonObject()
                .getAsJsonObject("message").get("username").getAsString());
    }

    @Test
    public void anEmptyOrTakenNicknameIsRefused() throws Exception {
        // Only spaces count as empty; the dialog appears at once, with no server wait.
        save("  ");
        assertTrue(Account.dialogShows("昵称不能为空"));
        // The dialog is closed before the next attempt so it does not cover the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();

        // This name belongs to another seeded account; the refusal comes from the server, so the
        // dialog is polled for and the activity stays open.
        save("周明");
        TestServer.idleUntil(() -> Account.dialogShows("该昵称已被使用"));
        assertFalse(activity.isFinishing());
        assertEquals("林小岚", PreferenceUtils.getString(activity, "username"));
    }
}
