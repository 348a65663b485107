/*
 * Holds the OkHttpClient shared by every RequestCall and a main-looper Handler through which
 * RequestCall delivers callbacks; post() starts a fresh form builder for each request.
 */
package com.dorlenia.app.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dorlenia.app.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * okhttp请求的入口：共用一个OkHttpClient，回调在主线程
 */
public class OkHttpUtils {

    private static OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper, so each posted Runnable runs on the UI thread.
     */
    private static Handler mDelivery = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static Handler getDelivery() {
        return mDelivery;
    }
}
