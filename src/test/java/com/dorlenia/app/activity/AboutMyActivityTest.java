package com.dorlenia.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutMyActivityTest {

    /**
     * The update address that setUp keeps in preferences; the second test has the store serve
     * bytes at it.
     */
    private static final String APK = "http://app.host.example/download/dorlenia-1.1.0.apk";
    private Store store;

    @Before
    public void setUp() {
        // Resets the store to the seed; the three preferences set after it are what the screen
        // shows as a pending update.
        store = TestServer.start();
        PreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "auto_update", true);
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "auto_update_message", "修复了已知问题");
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "update_url", APK);
    }

    @Test
    public void showsTheVersionTheNewUpdateAndTheDeclaration() {
        AboutMyActivity activity = Robolectric.buildActivity(AboutMyActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(Screens.shows(root, "-1.0.0-"));
        assertTrue(Screens.shows(root, "NEW"));

        Screens.click(root, "版本更新");
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复了已知问题", shadowOf(update).getMessage().toString());

        Screens.click(root, "用户协议与声明");
        Screens.started(activity, MyDeclaretionActivity.class);
    }

    @Test
    public void aDownloadNotSignedLikeTheAppIsDeletedAndNotInstalled() throws Exception {
        store.putFile(APK, "application/vnd.android.package-archive", "not a package".getBytes());
        AboutMyActivity activity = Robolectric.buildActivity(AboutMyActivity.class).setup().get();
        Screens.click(activity.getWindow().getDecorView(), "版本更新");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the positive button posted, so the latest dialog read next is the one the
        // download opened.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        TestServer.idleUntil(() -> !progress.isShowing());
        // The progress maximum is the served length: "not a package" is 13 ASCII characters, one
        // byte each, so the max is 13.
        assertEquals("not a package".length(), ((ProgressDialog) progress).getMax());
        assertFalse(new File(Environment.getExternalStorageDirectory() + "/DORLENIA/DORLENIA.apk").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
