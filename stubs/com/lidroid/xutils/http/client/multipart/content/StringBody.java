// Stand-in for xUtils' multipart StringBody (not served by the registry): a text part, encoded by httpmime's StringBody.
package com.lidroid.xutils.http.client.multipart.content;

import org.apache.http.entity.ContentType;

import java.nio.charset.Charset;

public class StringBody extends org.apache.http.entity.mime.content.StringBody {

    public StringBody(String text, Charset charset) {
        super(text, ContentType.create("text/plain", charset));
    }
}
