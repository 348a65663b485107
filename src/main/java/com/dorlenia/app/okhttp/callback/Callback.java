/*
 * Receives a RequestCall's outcome: parseNetworkResponse on OkHttp's worker thread, then
 * onResponse, onError or onCodeError on the main thread.
 */
package com.dorlenia.app.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求结果的回调，都在主线程
 */
public abstract class Callback<T> {

    /**
     * Anything thrown here is delivered to onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * 服务器返回了错误的状态码
     */
    public void onCodeError(String code, String message) {
    }
}
