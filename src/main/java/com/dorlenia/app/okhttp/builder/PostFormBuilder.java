/*
 * Assembles a multipart form POST. Files become parts as soon as they are added, while plain
 * params wait in the inherited map and are copied into the form only in build.
 */
package com.dorlenia.app.okhttp.builder;

import com.dorlenia.app.okhttp.request.OtherRequest;
import com.dorlenia.app.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 表单POST请求构建，可带文件（multipart）
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {

    /**
     * One form-data multipart builder per instance.
     */
    private MultipartBody.Builder mFiles = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public PostFormBuilder addFile(String name, String filename, File file) {
        // Each file is sent as application/octet-stream under the given field name and file name.
        mFiles.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        // Each build call appends the params again, so build once per builder; with no files and
        // no params MultipartBody.Builder.build throws, since a multipart body needs at least one
        // part.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            mFiles.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The non-null body keeps OtherRequest from also putting the params in the URL.
        return new OtherRequest(mFiles.build(), null, "POST", url, tag, params, headers, id).build();
    }
}
