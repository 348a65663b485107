/*
 * Runs a prepared Request asynchronously on the shared OkHttpClient and hands exactly one outcome
 * to the Callback on the main thread. Network failures and parse exceptions go to onError and a
 * non-2xx status goes to onCodeError. Any other reply goes to onResponse with the parsed value.
 * Parsing happens on OkHttp's worker thread before the response is closed, so the value posted to
 * the main thread is already fully read.
 */
package com.dorlenia.app.okhttp.request;

import com.dorlenia.app.okhttp.OkHttpUtils;
import com.dorlenia.app.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 执行请求：异步发出，结果交给Callback（主线程）
 */
public class RequestCall {

    private Request request;
    private int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public void execute(final Callback callback) {
        // enqueue returns at once; OkHttp invokes this listener on its own thread.
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                OkHttpUtils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // Example: a 404 reply gives code "404" plus its reason phrase, and the body
                    // is never parsed.
                    if (!response.isSuccessful()) {
                        final String code = String.valueOf(response.code());
                        final String message = response.message();
                        OkHttpUtils.getDelivery().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCodeError(code, message);
                            }
                        });
                        return;
                    }
                    // Runs on the worker thread; if it throws, e.g. on an unreadable body, the
                    // catch below routes the exception to onError instead.
                    final Object result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (final Exception e) {
                    OkHttpUtils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                } finally {
                    // Closed on every path, including the early return for error codes, which
                    // releases the connection.
                    response.close();
                }
            }
        });
    }
}
