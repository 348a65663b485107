// Stand-in for xUtils' multipart FileBody (not served by the registry): a file part, encoded by httpmime's FileBody.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {

    public FileBody(File file) {
        super(file);
    }
}
