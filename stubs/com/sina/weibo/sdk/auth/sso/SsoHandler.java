// Stand-in for the Weibo SDK's SsoHandler (not served by the registry; sign-in is not rebuilt): a sign-in reports onWeiboException on the main thread, as a device without Weibo would, and never logs in.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onWeiboException(new WeiboException("Weibo sign-in is not available")));
    }

    /** No sign-in screen was started, so there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
