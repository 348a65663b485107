package com.dorlenia.app.flow.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;

/**
 * Hosts one tab of FlowMainActivity alone in a plain activity (the orders tab, which
 * FlowMainActivity opens on, is tested in FlowMainActivity itself).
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
