/*
 * Builds a GET whose params go into the query string, because OtherRequest receives no body.
 */
package com.dorlenia.app.okhttp.builder;

import com.dorlenia.app.okhttp.request.OtherRequest;
import com.dorlenia.app.okhttp.request.RequestCall;

/**
 * GET请求构建
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }
}
