// Stand-in for com.jude.http's RequestListener (not served by the registry): what RequestManager reports on the main thread.
package com.jude.http;

public interface RequestListener {

    void onRequest();

    void onSuccess(String response);

    void onError(String errorInfo);
}
