/*
 * Reads and writes single typed values in one private SharedPreferences file shared by every
 * caller. Each getter has a form with a fixed default: empty string, false or 0. Each setter opens
 * its own editor and commits one key, so a value written here can be read back right away through
 * any method of this class.
 */
package com.dorlenia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取工具
 */
public class PreferenceUtils {

    private static final String NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        // Every call looks the file up by the same name, so all methods here see one shared store.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过时返回空字符串
     */
    public static String getString(Context context, String key) {
        // Callers cannot tell a stored empty string from a key that was never saved.
        return getPreferences(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // commit writes synchronously before returning, so a getter called right after sees the
        // new value.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        // A key never saved reads as 0.
        return getPreferences(context).getLong(key, 0);
    }

    public static void setLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).commit();
    }
}
