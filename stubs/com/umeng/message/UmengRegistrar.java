// Stand-in for Umeng's UmengRegistrar (not served by the registry; a push service is not rebuilt): the device was never registered, so its token is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }
}
