package com.dorlenia.app;

import android.os.Looper;

import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.nets.HttpClientUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import backend.StandInServer;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in behind a test: {@link #start()} in @Before starts it once, points the JVM's
 * HTTP proxy at it and gives back its store, reset to the seed, for the test's own items.
 */
public final class TestServer {

    private TestServer() {
    }

    public static Store start() {
        StandInServer.startAsProxy();
        dropEarlierAnswers();
        Store.get().reset();
        return Store.get();
    }

    /**
     * Waits for the requests that an earlier test left going (HttpUtils' threads are the JVM's),
     * then drops the answers they posted to the main looper: they belong to that test's screens.
     */
    private static void dropEarlierAnswers() {
        try {
            Field executor = HttpUtils.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            while (((ThreadPoolExecutor) executor.get(null)).getActiveCount() > 0) {
                Thread.sleep(5);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ShadowPausedLooper.resetLoopers();
    }

    /** Sends a Params object through HttpClientUtils, as the screens do, and returns the raw answer. */
    public static String send(Object params) throws Exception {
        Answer answer = new Answer();
        HttpClientUtils.obtain(RuntimeEnvironment.getApplication(), params, answer).send();
        return answer.get();
    }

    /** The same through HttpClientTwoUtils (a JSON body, ints sent too), as the screens of the mcn addresses do. */
    public static String sendTwo(Object params) throws Exception {
        Answer answer = new Answer();
        HttpClientTwoUtils.obtain(null, params, answer).send();
        return answer.get();
    }

    /** The answer of a request sent through either client. */
    private static final class Answer implements HttpClientUtils.HttpCallBack, HttpClientTwoUtils.HttpTwoCallBack {
        private String result;
        private String failure;

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo, int id) {
            result = responseInfo.result;
        }

        @Override
        public void onFailure(HttpException error, String msg, int id) {
            failure = msg;
        }

        @Override
        public void onStart(int id) {
        }

        String get() throws Exception {
            idleUntil(() -> result != null || failure != null);
            if (result == null) {
                throw new AssertionError("request failed: " + failure);
            }
            return result;
        }
    }

    /** Reads an address of the app as a page (a WebView's page), through the server. */
    public static String get(String address) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper (where the app's requests deliver their answers) until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
