// Stand-in for Umeng push's Log (not served by the registry): log lines through android.util.Log.
package com.umeng.common.message;

public class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
