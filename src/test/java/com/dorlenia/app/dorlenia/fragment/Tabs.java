package com.dorlenia.app.dorlenia.fragment;

import android.Manifest;
import android.content.Intent;

import com.dorlenia.app.MainScreens;
import com.dorlenia.app.activity.MainActivity;
import com.dorlenia.app.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity opened on one of this part's tabs (its "page" extra: 0 official, 1 X, 2 client
 * voices), its permissions given and the day's open banner seen already; a user signed in holds a
 * token the server knows.
 */
public final class Tabs {

    private Tabs() {
    }

    public static MainActivity open(int page) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_PHONE_STATE);
        PreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "systemTime_boolean", true);
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "systemTime", String.valueOf(System.currentTimeMillis()));
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", page)).setup().get();
    }

    public static MainActivity open(int page, String userId) {
        MainScreens.knowsToken(Store.get(), "token-of-" + userId, userId);
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "token", "token-of-" + userId);
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "UserId", userId);
        return open(page);
    }
}
