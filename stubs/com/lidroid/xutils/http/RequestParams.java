// Stand-in for xUtils' RequestParams (not served by the registry): headers, query-string parameters and a body entity for HttpUtils.send.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps only headers, query-string pairs and a single body entity; unlike xUtils' RequestParams,
 * there is no addBodyParameter for form fields or files.
 */
public class RequestParams {

    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
    private HttpEntity bodyEntity;

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /** The Content-Type header of the request body. */
    public void setContentType(String contentType) {
        setHeader("Content-Type", contentType);
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getEntity() {
        return bodyEntity;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
