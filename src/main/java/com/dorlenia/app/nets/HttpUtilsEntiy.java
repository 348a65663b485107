/*
 * Creates one HttpUtils when the class loads and hands that same instance to every caller.
 */
package com.dorlenia.app.nets;

import com.lidroid.xutils.HttpUtils;

public class HttpUtilsEntiy {

    private static HttpUtils http;

    private HttpUtilsEntiy() {

    }

    static {
        http = new HttpUtils();

    }

    public static HttpUtils getInstance() {
        return http;
    }

}
