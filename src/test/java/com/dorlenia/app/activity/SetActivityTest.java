/*
 * Drives the settings screen under Robolectric. Its about and feedback rows must start their
 * screens, and repeated cache taps must never report a cleaned cache. Logging out goes through a
 * confirmation dialog: cancel keeps the stored token, and confirm clears it, finishes the screen
 * and hides the logout row on the next visit.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.view.View;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void itsRowsOpenAboutAndFeedbackAndAFailedCleaningIsNotConfirmed() {
        Account.signedIn();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.rl_user_about).performClick();
        Screens.started(set, AboutMyActivity.class);
        set.findViewById(R.id.rl_user_opinion).performClick();
        Screens.started(set, MyAdviceActivity.class);
        // each tap asks the package manager by reflection for methods this SDK no longer has, so
        // no tap claims the cache cleaned
        set.findViewById(R.id.rl_user_cache).performClick();
        set.findViewById(R.id.rl_user_cache).performClick();
        assertFalse(Account.dialogShows("缓存已清除"));
    }

    @Test
    public void loggingOutClearsTheTokenAndHidesTheRow() {
        Account.signedIn();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.rl_edit_login).performClick();
        // The latest dialog shown is taken as the confirmation the tap opened, and its decor view
        // holds both the message and the two buttons.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.shows(confirm, "确定退出登录吗？"));
        Screens.click(confirm, "取消");
        assertFalse(set.isFinishing());
        // Cancelling must leave the stored token exactly as it was before the tap.
        assertEquals("token-of-lan", PreferenceUtils.getString(set, "token"));

        set.findViewById(R.id.rl_edit_login).performClick();
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        assertTrue(set.isFinishing());
        // Confirming empties the stored token. It is read through the application context, so the
        // check covers the app-wide preferences and not the finishing activity.
        assertEquals("", PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "token"));

        // A fresh instance, built while the token is empty, must hide the logout row.
        Activity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.rl_edit_login).getVisibility());
    }
}
