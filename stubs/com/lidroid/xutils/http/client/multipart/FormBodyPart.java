// Stand-in for xUtils' FormBodyPart (not served by the registry): a named part of a MultipartEntity, as httpmime's.
package com.lidroid.xutils.http.client.multipart;

import org.apache.http.entity.mime.content.ContentBody;

public class FormBodyPart extends org.apache.http.entity.mime.FormBodyPart {

    public FormBodyPart(String name, ContentBody body) {
        super(name, body);
    }
}
