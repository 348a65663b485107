/*
 * Builds a new header map on each call. Every overload ends in getHeader(String, boolean), which
 * defaults JWT_ID to null and isAddBasicParam to true.
 */
package com.dorlenia.app.okhttp.https;

import java.util.HashMap;

/**
 * desc : Http添加头参数帮助类
 */
public class HeaderHelper {

    public static HashMap<String, String> getHeader() {
        // The cast selects the String overload, so getHeader() returns both x-tn-token and
        // x-app-basic-param.
        return getHeader((String) null);
    }

    public static HashMap<String, String> getHeader(String JWT_ID) {
        return getHeader(JWT_ID, true);
    }

    public static HashMap<String, String> getHeader(boolean isAddBasicParam) {
        return getHeader(null, isAddBasicParam);
    }

    public static HashMap<String, String> getHeader(String JWT_ID, boolean isAddBasicParam) {
        HashMap<String, String> map = new HashMap<>();
        map.put("x-tn-token", getToken(JWT_ID));
        // With false, for example getHeader(false), the map holds only x-tn-token.
        if (isAddBasicParam) {
            map.put("x-app-basic-param", getBasicParam());
        }
        return map;
    }

    private static String getToken(String JWT_ID) {
        return "";
    }

    private static String getBasicParam() {
        return "";
    }
}
