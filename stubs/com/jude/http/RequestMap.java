// Stand-in for com.jude.http's RequestMap (not served by the registry): the form fields of a RequestManager post.
package com.jude.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestMap {

    final Map<String, String> fields = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        fields.put(key, value);
    }
}
