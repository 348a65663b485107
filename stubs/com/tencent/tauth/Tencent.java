// Stand-in for the QQ SDK's Tencent (not served by the registry; sign-in is not rebuilt): a sign-in reports onError on the main thread, as a device without QQ would, and never logs in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(new UiError(-1, "QQ sign-in is not available", null)));
    }

    /** No sign-in screen was started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
