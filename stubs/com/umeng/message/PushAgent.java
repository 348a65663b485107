// Stand-in for Umeng's PushAgent (not served by the registry; a push service is not rebuilt): accepts the app's calls and registers for nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    public void enable() {
    }

    public void setNotificationPlaySound(int mode) {
    }
}
