/*
 * Drives the password-recovery form through its input checks in turn: nothing entered, a phone
 * number that is too short, a malformed mail, then a valid mail that leaves the alert line hidden,
 * and one more send that is refused with the too-many-tries message.
 */
package com.dorlenia.app.activity;

import android.view.View;
import android.widget.EditText;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindLostActivityTest {

    @Test
    public void thePhoneOrMailIsCheckedUntilTooManyTries() {
        FindLostActivity activity = Robolectric.buildActivity(FindLostActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        EditText phone = (EditText) activity.findViewById(R.id.reg_et_mobilenumber);
        EditText mail = (EditText) activity.findViewById(R.id.reg_et_mail);
        View send = activity.findViewById(R.id.reg_button);

        send.performClick();
        assertTrue(Screens.shows(root, "请输入注册手机号或者邮箱"));
        // Seven digits do not pass the phone check, so its message shows rather than the
        // empty-input one.
        phone.setText("1380000");
        send.performClick();
        assertTrue(Screens.shows(root, "请输入正确的手机号"));
        // The phone field is emptied again so that the mail field alone decides the next message.
        phone.setText("");
        mail.setText("xiaolan@");
        send.performClick();
        assertTrue(Screens.shows(root, "请输入正确的邮箱"));
        mail.setText("xiaolan@mail.example");
        send.performClick();
        // A valid mail passes every check, which shows as the alert line being GONE rather than as
        // a message.
        assertEquals(View.GONE, activity.findViewById(R.id.reg_tv_alert1).getVisibility());

        // After the four presses above, a fifth with the accepted input is refused with the
        // too-many-tries message.
        send.performClick();
        assertTrue(Screens.shows(root, "尝试次数过多，请稍后再试"));
    }
}
