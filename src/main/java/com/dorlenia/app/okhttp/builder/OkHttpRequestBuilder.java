/*
 * Holds the request state shared by the builders; url returns the subclass type T so calls chain
 * up to build.
 */
package com.dorlenia.app.okhttp.builder;

import com.dorlenia.app.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求构建的基类：地址、标签、头、参数和请求id
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    /**
     * Insertion-ordered maps keep headers and params in the order they were added.
     */
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
