/*
 * Shows a message as a short-duration Toast.
 */
package com.dorlenia.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示工具
 */
public class ToastUtil {

    public static void showMessage(Context context, String msg) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
