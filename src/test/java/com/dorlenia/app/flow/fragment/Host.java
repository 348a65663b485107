package com.dorlenia.app.flow.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;

/**
 * Hosts a tab of FlowMainActivity in a plain activity, until FlowMainActivity (in the cycle) is in
 * the build.
 */
final class Host {

    private Host() {
    }

    static FragmentActivity show(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }
}
