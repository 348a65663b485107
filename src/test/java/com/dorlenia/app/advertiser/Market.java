package com.dorlenia.app.advertiser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorlenia.app.Screens;
import com.dorlenia.app.TestServer;
import com.dorlenia.app.params.AdvertiserInfoParams;
import com.dorlenia.app.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The advertisers' market under test: the advertiser's info as MeFragment keeps it, a tab fragment
 * hosted alone in a plain activity (the tab that its main activity opens on is tested in that
 * activity itself), waits for the server's answers to show, and finds the row or the popup's
 * choice that shows a text.
 */
public final class Market {

    private Market() {
    }

    /** Keeps the server's info of the advertiser under "advertiser_info", as MeFragment does before it opens the advertiser's screens. */
    public static void advertiserCached(int salecpId) throws Exception {
        AdvertiserInfoParams params = new AdvertiserInfoParams();
        params.id = salecpId;
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "advertiser_info", TestServer.sendTwo(params));
    }

    /**
     * Hosts a tab fragment as the tab activities do: added to a container of a visible
     * activity. The server's answers wait (on the store) until the screen has drawn its first
     * frames, as a network answer comes after them on a device.
     */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        synchronized (Store.get()) {
            activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits as {@link #waitFor(Activity, Callable)} until the text shows. */
    public static void waitFor(Activity activity, String text) throws Exception {
        waitFor(activity, () -> Screens.shows(root(activity), text));
    }

    /**
     * Lets the main looper run, its clock going on (answers, layout passes, delayed posts), and the
     * screen draw (which moves drawers and scrollers on) until the condition holds.
     */
    public static void waitFor(Activity activity, Callable<Boolean> condition) throws Exception {
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View root = root(activity);
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            return condition.call();
        });
    }

    /**
     * Lets the main looper run until every request sent so far is answered (each shows its loading
     * dialog until then), as where an answer shows nothing to wait for.
     */
    public static void settle() throws Exception {
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && Screens.find(dialog.getWindow().getDecorView(), "加载中…") != null) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Lets the main looper run until a toast has said the text. */
    public static void waitForToast(String text) throws Exception {
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ShadowToast.showedToast(text);
        });
    }

    /** The view with the id in the nearest row around the view showing exactly the text (its checkbox, its button). */
    public static View inRow(View root, String text, int id) {
        View view = Screens.find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + Screens.texts(root));
        }
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Chooses the row that shows the text in the list of the popup on screen (a ListPopupWindow). */
    public static void choose(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(android.R.id.list);
        if (list == null) {
            list = findList(popup.getContentView());
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Screens.find(row, text) != null) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("the popup shows no " + text);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
