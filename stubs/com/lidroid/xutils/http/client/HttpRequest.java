// Stand-in for xUtils' HttpRequest (not served by the registry): only its HttpMethod enum, which names the request method for HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
