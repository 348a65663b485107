package com.dorlenia.app.advertiser;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The advertisers' market under test: a tab fragment hosted in a plain activity (until
 * AdvertiserMainActivity, in the cycle, comes into the build), waits for the server's answers to
 * show, and taps on the row that shows a text.
 */
public final class Market {

    private Market() {
    }

    /** Hosts a tab fragment as AdvertiserMainActivity does: added to a container of a visible activity. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return activity;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Lets the main looper run (answers, layout passes, delayed posts) until the text shows. */
    public static void waitFor(Activity activity, String text) throws Exception {
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return Screens.shows(root(activity), text);
        });
    }

    /** Lets the main looper run until the latest toast says the text. */
    public static void waitForToast(String text) throws Exception {
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Taps the nearest view around the text that listens for taps (a row, a card, a cell). */
    public static void clickRow(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + Screens.texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
