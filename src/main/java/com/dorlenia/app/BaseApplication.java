/*
 * Keeps the application Context in a static field once Application.onCreate runs, so getContext
 * can return it from anywhere; before that, getContext returns null.
 */
package com.dorlenia.app;

import android.app.Application;
import android.content.Context;

/**
 * 应用的Application，保存全局的Context
 */
public class BaseApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
