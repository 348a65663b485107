/*
 * Reads this app's versionName and its UMENG_CHANNEL manifest meta-data through PackageManager.
 * Either method returns "" when the package can't be found.
 */
package com.dorlenia.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息工具
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            // versionName as declared for this package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道号：清单中meta-data UMENG_CHANNEL的值
     */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Returns "" when there is no meta-data bundle. If the bundle lacks the key, get
            // returns null and String.valueOf gives "null". A numeric value comes back in its
            // string form.
            return info.metaData == null ? "" : String.valueOf(info.metaData.get("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
