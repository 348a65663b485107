package com.dorlenia.app.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorlenia.app.MainScreens;
import com.dorlenia.app.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * The seed's user 2 (周明, member of the group 耳机发烧友) signed in as LoginActivity leaves him,
 * and a screen opened with the intent given.
 */
public final class Member {

    private Member() {
    }

    public static void signIn(Store store) {
        MainScreens.knowsToken(store, "t-2", "2");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "t-2");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "user_id", "2");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", "2");
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
