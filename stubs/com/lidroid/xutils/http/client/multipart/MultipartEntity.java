// Stand-in for xUtils' MultipartEntity (not served by the registry): a multipart/form-data request body, built and written by httpmime.
package com.lidroid.xutils.http.client.multipart;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ContentBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MultipartEntity implements HttpEntity {

    private final MultipartEntityBuilder builder = MultipartEntityBuilder.create();
    private HttpEntity built;

    public void addPart(String name, ContentBody body) {
        builder.addPart(name, body);
        built = null;
    }

    public void addPart(FormBodyPart part) {
        addPart(part.name, part.body);
    }

    /** The encoded body; its boundary stays the same however often it is asked for. */
    private HttpEntity entity() {
        if (built == null) {
            built = builder.build();
        }
        return built;
    }

    @Override
    public boolean isRepeatable() {
        return entity().isRepeatable();
    }

    @Override
    public boolean isChunked() {
        return entity().isChunked();
    }

    @Override
    public long getContentLength() {
        return entity().getContentLength();
    }

    @Override
    public Header getContentType() {
        return entity().getContentType();
    }

    @Override
    public Header getContentEncoding() {
        return entity().getContentEncoding();
    }

    @Override
    public InputStream getContent() throws IOException {
        return entity().getContent();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        entity().writeTo(out);
    }

    @Override
    public boolean isStreaming() {
        return entity().isStreaming();
    }

    @Override
    @Deprecated
    public void consumeContent() throws IOException {
        entity().consumeContent();
    }
}
