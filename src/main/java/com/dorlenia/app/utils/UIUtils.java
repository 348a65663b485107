/*
 * Hands out the application-wide Context kept by BaseApplication.
 */
package com.dorlenia.app.utils;

import android.content.Context;

import com.dorlenia.app.BaseApplication;

/**
 * UI相关工具
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
