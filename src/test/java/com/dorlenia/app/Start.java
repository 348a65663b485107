package com.dorlenia.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (the README's start command; not a *Test, so the suite leaves it out): starts the
 * server stand-in with its seed, runs the app from its launcher activity through the splash to the
 * screen it opens, prints that screen's visible texts and writes a picture of it to
 * target/start.png. -Dlogin=phone:password first logs in through LoginActivity, so the app starts
 * with that user's token kept; -Dtab=我的 taps that tab before the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        TestServer.start();
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        settle();
        Dialog banner = ShadowDialog.getLatestDialog();
        if (banner != null && banner.isShowing()) {
            System.out.println("a banner dialog opened over it: " + Screens.texts(banner.getWindow().getDecorView()) + "; closed");
            banner.dismiss();
        }
        String tab = System.getProperty("tab", "");
        if (!tab.isEmpty()) {
            RadioGroup tabs = shown.findViewById(R.id.rg_fragment);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (tab.equals(((RadioButton) tabs.getChildAt(i)).getText().toString())) {
                    tabs.getChildAt(i).performClick();
                }
            }
            settle();
        }
        View root = shown.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getSimpleName() + " shows:");
        for (String text : Screens.texts(root)) {
            System.out.println("  " + text);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** Lets the screen's requests be answered and shown (two seconds). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Logs in as the user does: types the phone and password into LoginActivity and taps its button. */
    private static void logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mylogin_et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.mylogin_et_password)).setText(password);
        login.findViewById(R.id.mylogin_button).performClick();
        // done when it opens the main screen; a refusal shows in a dialog
        TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        if (ShadowDialog.getLatestDialog() != null) {
            throw new AssertionError("login refused: " + Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
    }
}
