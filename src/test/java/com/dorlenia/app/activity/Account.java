package com.dorlenia.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dorlenia.app.MainScreens;
import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.utils.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** The seed's user 林小岚 (id 1) signed in, and what the account screens show or open. */
public final class Account {

    private Account() {
    }

    /** Starts the server and keeps a valid token of user 1 as a login leaves it. */
    public static Store signedIn() {
        Store store = TestServer.start();
        MainScreens.knowsToken(store);
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "token-of-lan");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", "1");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "username", "林小岚");
        return store;
    }

    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Screens.shows(dialog.getWindow().getDecorView(), text);
    }

    /** Waits until the activity starts the screen and gives its intent. */
    public static Intent waitForStart(Activity activity, Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }
}
