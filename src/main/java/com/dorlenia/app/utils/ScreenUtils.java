/*
 * Returns the current display metrics of the Context's resources: width and height in pixels, and
 * the density scale factor.
 */
package com.dorlenia.app.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        // Pixels per dp; for example 2.0 means a 10dp size is 20 pixels.
        return context.getResources().getDisplayMetrics().density;
    }
}
