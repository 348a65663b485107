// Stand-in for com.jude.http's RequestManager (not served by the registry): GET and form POST through okhttp (which follows the JVM proxy settings), callbacks on the main thread.
package com.jude.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private OkHttpClient client = new OkHttpClient();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: okhttp needs no Context. */
    public void init(Context context) {
    }

    /** Connect and read time-out of the requests sent from now on, in milliseconds. */
    public void setTimeOut(int timeOutMillis) {
        client = client.newBuilder()
                .connectTimeout(timeOutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeOutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    public void get(String url, RequestListener listener) {
        send(new Request.Builder().url(url).build(), listener);
    }

    /** POSTs the map's fields form-encoded. */
    public void post(String url, RequestMap params, RequestListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : params.fields.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        send(new Request.Builder().url(url).post(body.build()).build(), listener);
    }

    private void send(Request request, final RequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onRequest);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                final int code = response.code();
                response.close();
                if (response.isSuccessful()) {
                    main.post(() -> listener.onSuccess(body));
                } else {
                    main.post(() -> listener.onError(body.isEmpty() ? code + " " + response.message() : body));
                }
            }
        });
    }
}
