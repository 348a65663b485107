/*
 * Writes debug and error messages under the tag "dorlenia". String.valueOf turns a null message
 * into "null".
 */
package com.dorlenia.app.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "dorlenia";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
