/*
 * Reuses GetBuilder's url, tag, params, headers and id, but builds an OtherRequest with the HEAD
 * method and null for its first two arguments.
 */
package com.dorlenia.app.okhttp.builder;

import com.dorlenia.app.okhttp.request.OtherRequest;
import com.dorlenia.app.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers,id).build();
    }

}
