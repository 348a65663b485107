/*
 * Checks connectivity through the application Context's ConnectivityManager and opens the system
 * wireless settings screen. isConnected only asks whether an active network exists. isNetworkConn
 * also requires the CONNECTED state on either the active network or the mobile network.
 */
package com.dorlenia.app.okhttp.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.dorlenia.app.BaseApplication;

public class NetUtils {

    public static boolean isConnected() {
        boolean isConn = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // With no active network, this call throws on the null reference and the empty catch
            // leaves the result false. A network that exists but is not yet connected still counts
            // as connected.
            String strNetworkType = activeNetwork.getTypeName();
            if (strNetworkType != null) {
                isConn = true;
            }
        } catch (Exception e) {
        }
        return isConn;
    }

    /**
     * 设置界面网络属性 (适用于3g/wifi)
     */
    public static void setNetWorld(Context context) {
        Intent intent;

        int sdkVersion = Build.VERSION.SDK_INT;
        // GINGERBREAD_MR1 is API 10, so API 11 and above use the settings action. API 10 and
        // below, for example 9, address the WirelessSettings activity by component name.
        if (sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(cn);
            intent.setAction("android.intent.action.VIEW");
        }
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed in needs to be one that can
        // start an activity directly, such as an Activity.
        context.startActivity(intent);
    }

    public static boolean isNetworkConn() {
        boolean result = false;
        boolean mobNetState = false;
        boolean acticNetInfoFlag = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo acticNetInfo = connectivityManager.getActiveNetworkInfo();
        // The mobile network is looked up separately and can be null on devices without a mobile
        // radio, which is why both lookups are null-checked.
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (acticNetInfo != null && acticNetInfo.getState() == NetworkInfo.State.CONNECTED) {
            acticNetInfoFlag = true;
        }
        if (mobNetInfo != null && mobNetInfo.getState() == NetworkInfo.State.CONNECTED) {
            mobNetState = true;
        }
        // Either source being CONNECTED is enough; if both lookups are null or disconnected, the
        // result is false.
        if (acticNetInfoFlag || mobNetState) {
            result = true;
        }

        return result;
    }
}
