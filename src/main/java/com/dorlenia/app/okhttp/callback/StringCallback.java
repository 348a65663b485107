/*
 * Reads the whole response body into a String on the worker thread.
 */
package com.dorlenia.app.okhttp.callback;

import okhttp3.Response;

/**
 * 结果为字符串的回调
 */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
