// Stand-in for xUtils' HttpUtils (not served by the registry): real HTTP through HttpURLConnection (so the JVM proxy settings apply) on a background thread, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    /**
     * Requests here run on an unbounded cached pool of daemon threads, so none wait in a queue.
     * The library runs them on a fixed pool, three threads by default.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, new RequestParams(), callBack);
    }

    /**
     * Query-string parameters are added to the url; a POST carries the body entity, when one is
     * set, with its content type. The response body is delivered as UTF-8 text.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection conn = open(method, url, params);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(conn.getInputStream(), out, -1, null, null);
                String body = out.toString("UTF-8");
                mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<String>(body)));
            } catch (HttpException e) {
                mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
            } catch (IOException e) {
                mainHandler.post(() -> callBack.onFailure(new HttpException(e.toString(), e), e.toString()));
            }
        });
    }

    /** GETs url into the file target, reporting progress through onLoading. */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            File file = new File(target);
            try {
                HttpURLConnection conn = open(HttpRequest.HttpMethod.GET, url, new RequestParams());
                long total = conn.getContentLengthLong();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(conn.getInputStream(), out, total, callBack, mainHandler);
                }
                mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<File>(file)));
            } catch (HttpException e) {
                mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
            } catch (IOException e) {
                mainHandler.post(() -> callBack.onFailure(new HttpException(e.toString(), e), e.toString()));
            }
        });
    }

    /** Opens and sends the request; an HTTP status outside 2xx becomes an HttpException. */
    private HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws IOException, HttpException {
        StringBuilder address = new StringBuilder(url);
        for (NameValuePair pair : params.getQueryStringParams()) {
            address.append(address.indexOf("?") < 0 ? '?' : '&')
                    .append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address.toString()).openConnection();
        conn.setRequestMethod(method.name());
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        HttpEntity entity = params.getEntity();
        if (method == HttpRequest.HttpMethod.POST && entity != null) {
            Header type = entity.getContentType();
            if (type != null && !params.getHeaders().containsKey("Content-Type")) {
                conn.setRequestProperty("Content-Type", type.getValue());
            }
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                entity.writeTo(out);
            }
        }
        int status = conn.getResponseCode();
        if (status < 200 || status >= 300) {
            String message = status + " " + conn.getResponseMessage();
            InputStream error = conn.getErrorStream();
            if (error != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(error, body, -1, null, null);
                if (body.size() > 0) {
                    message = body.toString("UTF-8");
                }
            }
            throw new HttpException(message, null);
        }
        return conn;
    }

    private static void copy(InputStream in, OutputStream out, final long total, final RequestCallBack<?> progress,
                             Handler mainHandler)
            throws IOException {
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Progress is posted after every read of up to 8192 bytes. The library's callback
                // limits onLoading to one call per rate interval, one second by default, plus the
                // call when the count reaches the total.
                if (progress != null) {
                    final long current = done;
                    mainHandler.post(() -> progress.onLoading(total, current, false));
                }
            }
        }
    }
}
