package com.dorlenia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen under test: what it shows (the texts of its visible views, in layout order), a finger's
 * taps and typing on it, the tabs of a tab activity, and the screen it starts next.
 */
public final class Screens {

    private Screens() {
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static boolean shows(View root, String text) {
        for (String shown : texts(root)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks the visible view that shows exactly this text, or, as a finger on it would, the
     * nearest view around it that listens for clicks.
     */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps, once it shows, the row of a list that shows exactly this text, as a finger on it would. */
    public static void tapRow(View root, String text) throws Exception {
        TestServer.idleUntil(() -> find(root, text) != null);
        View row = find(root, text);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Types the text into the activity's field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The tab fragment that shows in a tab activity's container (the others are hidden), once the main looper has run. */
    public static Fragment shownTab(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.fl_lists) {
                if (shown != null) {
                    throw new AssertionError("two tabs show: " + shown + " and " + f);
                }
                shown = f;
            }
        }
        return shown;
    }

    /** Taps each button of a tab activity's group, the last first, and gives the class of the fragment each one shows. */
    public static List<Class<?>> tabs(FragmentActivity activity, RadioGroup group) {
        Class<?>[] shown = new Class<?>[group.getChildCount()];
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            group.getChildAt(i).performClick();
            shown[i] = shownTab(activity).getClass();
        }
        return Arrays.asList(shown);
    }

    /** The intent of the screen that the activity started last, which must be of the type given. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the activity started last, with the extras it passed, after checking which it is. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The visible view that shows exactly this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
