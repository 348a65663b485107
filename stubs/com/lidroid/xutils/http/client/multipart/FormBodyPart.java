// Stand-in for xUtils' FormBodyPart (not served by the registry): a named part of a MultipartEntity.
package com.lidroid.xutils.http.client.multipart;

import org.apache.http.entity.mime.content.ContentBody;

public class FormBodyPart {

    final String name;
    final ContentBody body;

    public FormBodyPart(String name, ContentBody body) {
        this.name = name;
        this.body = body;
    }
}
