/*
 * Turns url, method, optional body, params and headers into one OkHttp Request, appending the
 * params to the query only when there is no body, and wraps it in a RequestCall.
 */
package com.dorlenia.app.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 按method发出的请求（GET的参数拼在地址上）
 */
public class OtherRequest {

    private Request request;
    private int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.id = id;
        // HttpUrl.parse returns null for a malformed url, so url must be a valid http or https
        // address.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (requestBody == null && params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // OkHttp rejects a GET with a body and a POST without one; the GET builder passes null,
        // the form builder a body.
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag).method(method, requestBody);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // addHeader keeps repeated names instead of replacing them.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        request = builder.build();
    }

    public RequestCall build() {
        return new RequestCall(request, id);
    }
}
