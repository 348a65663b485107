// Stand-in for xUtils' ResponseInfo (not served by the registry): the result of a request that HttpUtils hands to onSuccess.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
