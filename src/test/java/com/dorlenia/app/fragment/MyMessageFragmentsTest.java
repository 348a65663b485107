/*
 * Checks that the private-message and reply pages each show their empty-state text when added to a
 * plain activity.
 */
package com.dorlenia.app.fragment;

import android.app.Activity;
import android.app.Fragment;

import com.dorlenia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyMessageFragmentsTest {

    /**
     * These fragments are the platform android.app.Fragment, so they go through the activity's
     * framework FragmentManager; commitNow builds the view at once, so getView is not null when it
     * is read.
     */
    private static boolean shows(Fragment fragment, String text) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return Screens.shows(fragment.getView(), text);
    }

    @Test
    public void theChatAndReplyPagesShowTheirEmptyState() {
        assertTrue(shows(new MyMessageChatFragment(), "暂无私信"));
        assertTrue(shows(new MyMessageRepFragment(), "暂无回复"));
    }
}
